package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.common.vo.StandardSecondDepartmentVo;

import java.util.List;

/**
 * 标准二级科室表 服务类
 * </p>
 */
public interface StandardSecondDepartmentService {


    /**
     * 新增标准二级科室信息
     *
     * @param secondDepartmentEntity
     * @return
     */
    int saveStandardSecondDepartment(StandardSecondDepartmentEntity secondDepartmentEntity);

    /**
     * 获取分组二级科室信息
     * @return
     */
    List<StandardFirstDepartmentVo> getStandardSecondDepartmentList();

    /**
     * 修改标准二级科室
     *
     * @param secondDepartmentEntity
     * @return
     */
    int updateStandardSecondDepartment(StandardSecondDepartmentEntity secondDepartmentEntity);


    /**
     * 更新标准科室状态
     *
     * @param id
     * @param status
     * @return
     */
    int updateStandardDepartmentStatus(Long id, Integer status);


    /**
     * 根据id查询标准二级科室信息
     *
     * @param id
     * @return
     */
    StandardSecondDepartmentEntity getStandardSecondDepartmentInfo(Long id);


    /**
     * 获取二级标准科室列表
     *
     * @return
     */
    List<StandardSecondDepartmentEntity> getSecondDepartmentList();


    /**
     * 获取一级和二级标准科室(包括科室名称)
     *
     * @return
     */
    List<StandardFirstDepartmentVo> getStandardDepartmentList();


    /**
     * 删除标准科室
     * @param id
     * @return
     */
    int deleteStandardSecondDepartment(Long id);

    /**
     * 根据一级科室ID 获取下级二级标准科室
     * @param firstDepId
     * @return
     */
    List<StandardSecondDepartmentEntity> getSecondDepartmentByFirst(Long firstDepId);

    /**
     * 根据二级科室ID 获取其对应一级标准科室
     * @param secondDepId
     * @return
     */
    StandardSecondDepartmentVo getFirstDepartmentBySecond(Long secondDepId);
}
