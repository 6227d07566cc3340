/*
 * MyBatis mapper for hospital service rows. It offers primary-key operations, a lookup by the
 * fields of a filled-in entity, a paged list from search parameters, lists by hospital, service
 * code and status, and group service views. getRegisterServiceMap builds its map through @MapKey
 * keyed by each row's id property, so rows that share an id leave only the last. The paged list is
 * a PageHelper Page, which holds totals only when paging is started on the same thread just before
 * the call.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;
import com.tormeria.hospital.common.vo.HospitalValidServiceVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.github.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院支持服务
 *
 */
@Mapper
public interface HospitalServiceInfoMapper {
    /**
     * Returns the number of rows inserted.
     */
    int insert(HospitalServiceInfoEntity record);

    int insertSelective(HospitalServiceInfoEntity record);

    /**
     * Returns null when no service row has that id.
     */
    HospitalServiceInfoEntity selectByPrimaryKey(Long id);

    /**
     * Returns the number of rows updated, or 0 when nothing had that id.
     */
    int updateByPrimaryKeySelective(HospitalServiceInfoEntity record);

    /**
     * Returns the updated row count in the same way as the selective update.
     */
    int updateByPrimaryKey(HospitalServiceInfoEntity record);

    /**
     * 根据serviceCode 查询医院服务
     * @param registerServiceEntity
     * @return
     */
    HospitalServiceInfoEntity getServiceByCondition(HospitalServiceInfoEntity registerServiceEntity);

    /**
     * 查询医院支持服务列表
     *
     * @param searchParamVo
     * @return
     */
    Page<HospitalServiceInfoEntity> getHospitalServiceInfoList(SearchParamVo searchParamVo);

    /**
     * 查询医院服务
     * @param hospitalId
     * @param serviceCode
     * @param status
     * @return
     */
    List<HospitalServiceInfoEntity> getHospitalServiceList(@Param("hospitalId") Long hospitalId,
                                                                @Param("serviceCode") String serviceCode,
                                                                @Param("status") Integer status);

    /**
     * 查询注册服务返回map
     * @param hospitalId
     * @param serviceCode
     * @param status
     * @return
     */
    @MapKey("id")
    Map<Long, HospitalServiceInfoEntity> getRegisterServiceMap(@Param("hospitalId") Long hospitalId,
                                                                @Param("serviceCode") String serviceCode,
                                                                @Param("status") Integer status);

    /**
     * 查询服务
     * @param id
     * @param groupCode
     * @param status
     * @return
     */
    List<HospitalValidServiceVo> getGroupServiceList(@Param("hospitalId") Long id,
                                                    @Param("groupCode") Integer groupCode,
                                                    @Param("status") Integer status);
}
