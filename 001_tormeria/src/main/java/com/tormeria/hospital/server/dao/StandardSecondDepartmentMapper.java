/*
 * MyBatis mapper for standard second-level department rows. It offers primary-key operations, a
 * lookup by name, lists by status or by parent first-level department id, lists shaped as
 * StandardFirstDepartmentVo objects, and a StandardSecondDepartmentVo for one second-level id.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.common.vo.StandardSecondDepartmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 二级标准科室数据
 *
 */
@Mapper
public interface StandardSecondDepartmentMapper {
    int insert(StandardSecondDepartmentEntity record);

    int insertSelective(StandardSecondDepartmentEntity record);

    StandardSecondDepartmentEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(StandardSecondDepartmentEntity record);

    int updateByPrimaryKey(StandardSecondDepartmentEntity record);

    /**
     * Returns null when no row matches, and MyBatis raises an error if several do.
     */
    StandardSecondDepartmentEntity getSecondDepartmentByName(@Param("name") String secondName,
                                                             @Param("status") String status);

    List<StandardFirstDepartmentVo> getStandardSecondDepartmentList(Integer status);

    List<StandardSecondDepartmentEntity> getSecondDepartmentList(Integer state);

    /**
     * Binds firstDepartmentId as stdFirstDepId, which is the name the statement must use.
     */
    List<StandardSecondDepartmentEntity> getSecondDepartmentByFirst(@Param("stdFirstDepId") Long firstDepartmentId,
                                                                    @Param("state") String state);

    /**
     * 返回医院所有的二级科室
     * @param state
     * @return
     */
    List<StandardFirstDepartmentVo> getStandardDepartmentList(@Param("state") String state);

    /**
     * Returns null when nothing matches the id and status. The status is a primitive int, so it
     * can never be null.
     */
    StandardSecondDepartmentVo getFirstDepartmentBySecond(@Param("id") Long standardSecondDepId,
                                                          @Param("status") int status);
}
