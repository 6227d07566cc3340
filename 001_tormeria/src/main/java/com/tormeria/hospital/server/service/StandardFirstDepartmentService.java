package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;

import java.util.List;

/**
 * 标准一级科室表 服务类
 * </p>
 */
public interface StandardFirstDepartmentService {

    /**
     * 新增标准一级科室
     * @param firstDepartmentEntity
     * @return
     */
    int saveStandardFirstDepartment(StandardFirstDepartmentEntity firstDepartmentEntity);


    /**
     * 查询标准一级科室信息
     * @param id
     * @return
     */
    StandardFirstDepartmentEntity getStandardFirstDepartment(Long id);


    /**
     * 修改标准一级科室信息
     *
     * @param firstDepartmentEntity
     * @return
     */
    int updateStandardFirstDepartment(StandardFirstDepartmentEntity firstDepartmentEntity);


    /**
     * 修改一级科室状态
     *
     * @param id
     * @param status
     * @return
     */
    int updateStandardDepartmentStatus(Long id, Integer status);


    /**
     * 查询一级科室列表
     *
     * @return
     */
    List<StandardFirstDepartmentEntity> getFirstDepartmentList();

    /**
     * 查询医院开通的一级科室列表
     * @param hospitalId
     * @return
     */
    List<StandardFirstDepartmentEntity> getHospitalFirstDepartmentList(Long hospitalId);

    /**
     * 删除标准一级科室
     *
     * @param id
     * @return
     */
    Integer deleteFirstStandardDepartment(Long id);

}
