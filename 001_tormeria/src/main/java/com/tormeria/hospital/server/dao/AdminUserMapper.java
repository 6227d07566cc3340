/*
 * MyBatis mapper for administrator rows. Each method is bound by its name to a mapped SQL
 * statement, and that statement sees the @Param names rather than the Java parameter names.
 * Besides primary-key insert, read, update and delete, it serves login checks, lookups by view id
 * or by username and phone, status changes for a hospital's admins, and password changes by phone.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 管理员
 *
 */
@Mapper
public interface AdminUserMapper {
    /**
     * Returns the number of rows deleted, so 0 means no admin had that id.
     */
    int deleteByPrimaryKey(Long id);

    int insert(AdminUserEntity record);

    int insertSelective(AdminUserEntity record);

    /**
     * Returns null when no admin has that id.
     */
    AdminUserEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(AdminUserEntity record);

    int updateByPrimaryKey(AdminUserEntity record);

    /**
     * 管理员登陆验证接口
     * @param username 用戶名
     * @param password 密码
     * @return
     */
    AdminUserVo checkAdminUserLogin(@Param("username") String username,
                                    @Param("password") String password , @Param("status") String status);

    /**
     * 根据viewid获取管理员
     * @param viewId
     * @return
     */
    AdminUserEntity getAdminUserByViewId(@Param("viewId") String viewId,
                                         @Param("status") Integer status);


    /**
     * 上下架医院，修改管理员状态
     * @param hospitalId
     * @param state
     * @param status
     */
    void downUpHospitalAdmin(@Param("hospitalId") Long hospitalId,
                             @Param("state") int state,
                             @Param("status") int status);

    /**
     * 忘记密码通过手机号去修改密码
     * @param phone
     * @param password
     */
    int updatePasswordByPhone(@Param("phone") String phone, @Param("password") String password);

    /**
     * Returns null when no row matches. MyBatis raises an error if the statement yields more than
     * one row for this single-object result.
     */
    AdminUserEntity getAdminUserInfo(@Param("username") String username, @Param("phoneNum") String phoneNum, @Param("status") int status);
}
