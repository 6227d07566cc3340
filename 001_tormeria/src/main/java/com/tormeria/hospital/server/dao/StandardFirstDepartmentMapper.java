/*
 * MyBatis mapper for standard first-level department rows: primary-key insert, read and update, a
 * lookup by display name and status, a list by state, and a hospital's first-level departments
 * filtered by status.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 一级科室信息
 *
 */
@Mapper
public interface StandardFirstDepartmentMapper {
    int insert(StandardFirstDepartmentEntity record);

    int insertSelective(StandardFirstDepartmentEntity record);

    StandardFirstDepartmentEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(StandardFirstDepartmentEntity record);

    int updateByPrimaryKey(StandardFirstDepartmentEntity record);

    /**
     * Returns one department or null. MyBatis raises an error if the name and status match more
     * than one row.
     */
    StandardFirstDepartmentEntity getDepartmentByName(@Param("displayName") String displayName,
                                                      @Param("status") String status);

    List<StandardFirstDepartmentEntity> getFirstDepartmentList(Integer state);

    /**
     * 查询医院科室一级列表
     * @param hospitalId
     * @param status
     * @return
     */
    List<StandardFirstDepartmentEntity> getHospitalFirstDepartmentList(@Param("hospitalId") Long hospitalId,
                                                                       @Param("status") Integer status);
}
