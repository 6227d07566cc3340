/*
 * MyBatis mapper for basic hospital rows. Besides primary-key operations, it finds hospitals by
 * tKey, name or id, lists them by district, status, creator, search text or an id set, stores
 * hospitals submitted from the app, and deletes by creator. Methods that return a PageHelper Page
 * get totals only when paging is started on the same thread just before the call.
 * getHospitalInfoMap builds its map through @MapKey keyed by each row's id property, so rows that
 * share an id keep only the last. Only the @Param names reach the SQL: getHospitalListByCreator
 * binds its id argument as doctorId, and getHospitalInfoList binds hospitalStatus as status.
 * checkUpdateHospitalInfo and deleteByCreator return counts, while insertAppHospitalInfo takes a
 * whole AppHospitalInfoVo as its parameter object.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.AppHospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalDistVo;
import com.tormeria.hospital.common.vo.HospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalSearchVo;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院基础信息
 *
 */
@Mapper
public interface HospitalInfoMapper {
    /**
     * Returns the number of rows deleted, so 0 means no hospital had that id.
     */
    int deleteByPrimaryKey(Long id);

    /**
     * Returns the number of rows inserted.
     */
    int insert(HospitalInfoEntity record);

    /**
     * Returns the number of rows inserted, as the plain insert does.
     */
    int insertSelective(HospitalInfoEntity record);

    /**
     * Returns null when no hospital has that id.
     */
    HospitalInfoEntity selectByPrimaryKey(Long id);

    /**
     * Returns the number of rows updated, or 0 when the id matched nothing.
     */
    int updateByPrimaryKeySelective(HospitalInfoEntity record);

    /**
     * Follows the same count contract as the selective update above.
     */
    int updateByPrimaryKey(HospitalInfoEntity record);

    /**
     * 根据融合标识 获取医院信息
     * @param tKey
     * @return
     */
    HospitalInfoEntity getHospitalInfoBytKey(String tKey);

    /**
     * 获取联合医院信息列表
     * @param idList
     * @param status
     * @param searchParam
     * @return
     */
    List<HospitalInfoEntity> getUnionHospitalInfo(@Param("idList") List<Long> idList,
                                                  @Param("status") Integer status,
                                                  @Param("searchParam") String searchParam);

    /**
     * 获取医院信息存于map
     * @param ids
     * @param status
     * @return
     */
    @MapKey("id")
    Map<Long, HospitalInfoEntity> getHospitalInfoMap(@Param("ids") List<Long> ids, @Param("status") Integer status);


    /**
     * 获取医院信息列表
     * @param searchParam
     * @param distCode
     * @param appListState
     * @return
     */
    Page<HospitalDistVo> getAppHospitalList(@Param("searchParam") String searchParam,
                                            @Param("distCode") String distCode,
                                            @Param("appListState") String appListState);

    /**
     * 根据医院名字 查找医院信息
     * @param hospitalName
     * @param state
     * @return
     */
    HospitalInfoEntity getHospitalInfoByName(@Param("name") String hospitalName,
                                            @Param("state") String state);

    /**
     * 获取医院信息列表
     * @return
     */
    List<HospitalInfoEntity> getHospitalInfoList(@Param("distCode") String distCode,
                                                 @Param("status") String hospitalStatus);

    /**
     * 获取医院列表
     * @param searchParam
     * @return
     */
    Page<HospitalInfoVo> getHospitalList(@Param("searchParam") String searchParam,
                                                @Param("distCode") String distCode,
                                                @Param("status") Integer hospitalStatus,
                                                @Param("state") String state);

    /**
     * 查询医院详情
     * @param id
     * @param state
     * @return
     */
    HospitalInfoVo getHospitalDetailInfo(@Param("id") Long id,
                                         @Param("state") String state);

    /**
     * 医院分页查询
     * @param searchParam
     * @return
     */
    Page<HospitalInfoEntity> getHospitalListByCreator(@Param("searchParam") String searchParam,
                                                      @Param("distCode") String distCode,
                                                      @Param("state") String state,
                                                      @Param("doctorId") Long id);

    /**
     * 保存app端提交的 医院信息
     * @param appHospitalInfoVo
     */
    void insertAppHospitalInfo(AppHospitalInfoVo appHospitalInfoVo);

    /**
     * 校验 认证中的医院 根据医院id
     * @param hospitalId
     * @param status
     * @return
     */
    int checkUpdateHospitalInfo(@Param("id") Long hospitalId, @Param("status") int status);


    /**
     * 根据创建人删除医院信息
     * @param doctorId
     * @param status
     * @return
     */
    int deleteByCreator(@Param("doctorId") Long doctorId, @Param("status") Integer status);

    /**
     * 根据传入的数据查询   分页搜索医院
     *
     * @param hospitalSearchVo
     * @return
     */
    Page<HospitalInfoEntity> searchHospitalInfo(HospitalSearchVo hospitalSearchVo);


    Page<HospitalInfoVo> getAdminHospitalList(@Param("searchParam") String searchParam,
                                              @Param("distCode") String distCode,
                                              @Param("status") Integer hospitalStatus,
                                              @Param("state") String state,
                                              @Param("ids") String[] docHospitalIds);

    /**
     * 管理员端查询所有医院列表
     * @param distCode
     * @param docHospitalIds
     * @param status
     * @return
     */
    List<HospitalInfoEntity> getAdminHospitalInfo(@Param("distCode") String distCode,
                                                   @Param("ids") String[] docHospitalIds,
                                                  @Param("status") String status);

    /**
     * 运营端查询所有医院信息
     * @param distCode
     * @param status
     * @param template
     * @return
     */
    List<HospitalInfoEntity> getDoctorHospitalList(@Param("distCode") String distCode,
                                                   @Param("status") String status,
                                                   @Param("template") Long template);
}
