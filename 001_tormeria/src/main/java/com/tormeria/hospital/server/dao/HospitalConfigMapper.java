/*
 * MyBatis mapper for per-hospital configuration rows, offering primary-key insert, read and update
 * plus a lookup of one hospital's configuration by status.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalConfigEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院配置信息
 *
 */
@Mapper
public interface HospitalConfigMapper {

    /**
     * Returns the number of rows inserted.
     */
    int insert(HospitalConfigEntity record);

    int insertSelective(HospitalConfigEntity record);

    /**
     * Returns null when no row has that id.
     */
    HospitalConfigEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(HospitalConfigEntity record);

    int updateByPrimaryKey(HospitalConfigEntity record);

    /**
     * 根据hospitalId 查询配置信息
     * @param hospitalId
     * @param status
     * @return
     */
    HospitalConfigEntity getConfigByHospitalId(@Param("hospitalId") Long hospitalId,
                                               @Param("status") Integer status);
}
