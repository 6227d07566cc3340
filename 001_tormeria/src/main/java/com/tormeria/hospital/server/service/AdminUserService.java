package com.tormeria.hospital.server.service;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;

/**
 * 后台管理端用户信息 服务类
 * </p>
 */
public interface AdminUserService {

    /**
     * 查询用户信息并校验
     *
     * @param username
     * @param password
     * @return
     */
    AdminUserVo checkAdminUser(String username, String password);

    /**
     * 根据ID查询用户信息
     *
     * @param viewId
     * @return
     */
    AdminUserEntity getAdminUserByViewId(String viewId);


    /**
     * 根据ID修改登录Token
     *
     * @param id
     * @param token
     * @return
     */
    int updateToken(Long id, String token);


    /**
     * 保存AdminUser信息
     *
     * @param adminUserEntity
     * @return 成功插入的记录个数
     */
    int saveAdminUser(AdminUserEntity adminUserEntity);


    /**
     * 重置密码发送验证码
     *
     * @param phone
     * @return
     */
    int sendCheckCode(String phone);


    /**
     * 修改密码
     *
     * @param phone
     * @param token
     * @param password
     * @return
     */
    int updatePassword(String phone, String token, String password);


    /**
     * 校验短信验证码
     *
     * @param phone
     * @param checkCode
     * @return
     */
    ResultInfo checkShortMsgCode(String phone, String checkCode);


    /**
     * 根据用户名，手机号查询用户
     *
     * @param adminUserName
     * @param adminPhone
     * @return
     */
    AdminUserEntity getAdminUserInfo(String adminUserName, String adminPhone);
}
