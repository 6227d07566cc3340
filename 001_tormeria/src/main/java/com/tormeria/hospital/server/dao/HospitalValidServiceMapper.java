/*
 * MyBatis mapper for the services a hospital has enabled. It covers primary-key operations,
 * per-hospital lists filtered by status, a single lookup by hospital and service code, lists
 * restricted to a set of service codes, group numbers returned as integers, configuration detail
 * and group views, and a delete by service code. Only the @Param names reach the SQL, so the
 * service-code list of getGroupValidServiceList is seen there as list. The getServicePayState
 * lookup returns one object, and MyBatis raises an error if more than one row matches.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.vo.HospitalServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院支持服务
 *
 */
@Mapper
public interface HospitalValidServiceMapper {
    /**
     * Returns the number of rows inserted.
     */
    int insert(HospitalValidServiceEntity record);

    int insertSelective(HospitalValidServiceEntity record);

    /**
     * Returns null when no row has that id.
     */
    HospitalValidServiceEntity selectByPrimaryKey(Long id);

    /**
     * Returns the number of rows updated.
     */
    int updateByPrimaryKeySelective(HospitalValidServiceEntity record);

    /**
     * Returns the updated row count, like the selective update.
     */
    int updateByPrimaryKey(HospitalValidServiceEntity record);

    /**
     * 查询医院支持服务
     * @param hospitalId
     * @param status
     * @return
     */
    List<HospitalValidServiceEntity> getHospitalValidServiceList(@Param("hospitalId") Long hospitalId,
                                                                 @Param("status") Integer status);

    /**
     * 根据医院编码和 服务code 查询 服务配置信息
     * @param hospitalId
     * @param serviceCode
     * @param status
     * @return
     */
    HospitalValidServiceEntity getServicePayState(@Param("hospitalId") Long hospitalId,
                                                     @Param("serviceCode") String serviceCode,
                                                     @Param("status") Integer status);

    /**
     * 获取组合套餐关联的服务
     * @param services
     * @param hospitalId
     * @param status
     * @return
     */
    List<HospitalValidServiceEntity> getGroupValidServiceList(@Param("list") List<String> services,
                                                              @Param("hospitalId") Long hospitalId,
                                                              @Param("status") int status);

    /**
     * 获取医院分组服务
     * @param id
     * @param group
     * @param status
     * @return
     */
    List<Integer> getServiceGroupList(@Param("hospitalId") Long id,
                    @Param("group") String group, @Param("status") Integer status);

    /**
     * 查询医院服务配置详情
     * @param hospitalId
     * @param status
     * @return
     */
    List<SystemServiceInfoVo> getGroupServiceInfoDetail(@Param("hospitalId") Long hospitalId,
                                       @Param("status") Integer status);

    /**
     * 医院适配服务
     * @param hospitalId
     * @param status
     * @return
     */
    List<HospitalServiceInfoVo> getHospitalServiceGroupList(@Param("hospitalId") Long hospitalId,
                                         @Param("status") Integer status);

    int deleteGroupHospitalService(@Param("serviceCode") String serviceCode,
                                   @Param("hospitalId") Long hospitalId, @Param("status") Integer status);
}
