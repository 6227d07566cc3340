package com.tormeria.hospital.server.service;

import com.tormeria.framework.common.PageResult;
import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;

import java.util.List;
import java.util.Map;

/**
 * 医院科室表（中间表） 服务类
 * </p>
 */
public interface HospitalDepartmentService {

    /**
     * 保存医院科室
     *
     * @param hospitalDepartmentEntity
     * @return
     */
    int saveHospitalDepartment(HospitalDepartmentEntity hospitalDepartmentEntity);


    /**
     * 查询医院科室信息
     *
     * @param id
     * @return
     */
    HospitalDepartmentEntity getHospitalDepartment(Long id);

    /**
     * 修改医院科室信息
     *
     * @param hospitalDepartmentEntity
     * @return
     */
    int updateHospitalDepartment(HospitalDepartmentEntity hospitalDepartmentEntity);


    /**
     * 删除科室
     *
     * @param id
     * @return
     */
    int deleteHospitalDepartment(Long id);


    /**
     * 获取医院所有科室列表，通过一级科室id进行分组
     *
     * @param hospitalId
     * @return
     */
    List<StandardFirstDepartmentVo> getHospitalDepartmentList(Long hospitalId);


    /**
     * 修改科室状态
     *
     * @param id 科室ID
     * @param status 状态
     * @return
     */
    int updateHospitalDepartmentStatus(Long id, Integer status);


    /**
     * 获取医院科室分页列表
     *
     * @param searchParamVo
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult getHospitalDepartmentPage(SearchParamVo searchParamVo, int pageNum, int pageSize);


    /**
     * 获取医院科室Map，以医院科室编码+一级科室ID 为Key
     *
     * @param hospitalId
     * @return
     */
    Map<Long, HospitalDepartmentVo> getHospitalDepartmentMap(Long hospitalId);


    /**
     * 根据医院科室ID集合，查询对应的科室信息
     *
     * @param ids
     * @return
     */
    Map<Long, HospitalDepartmentVo> getDepartmentMap(List<Long> ids);


    /**
     * 获取App端展示的医院科室
     *
     * @param hospitalId
     * @return
     */
    List<HospitalDepartmentEntity> getAppHospitalDepartmentList(Long hospitalId);


    /**
     * 获取医院科室（所有科室，标注开通情况）
     *
     * @param hospitalId
     * @param doctorId
     * @return
     */
    List<StandardFirstDepartmentVo> getHospitalDepartmentAll(Long hospitalId, Long doctorId);

    /**
     * 校验科室是否已新增
     * @param id
     * @param stdSecondDepId
     * @return
     */
    HospitalDepartmentVo checkHospitalDepartment(Long id, Long stdSecondDepId);

    /**
     * 查询医院科室详情
     * @param id
     * @return
     */
    HospitalDepartmentVo getHospitalDepartmentDetail(Long id);

    /**
     * 根据名称查看科室信息
     * @param hospitalDepartmentEntity
     * @return
     */
    HospitalDepartmentEntity getHospitalDepartmentByName(HospitalDepartmentEntity hospitalDepartmentEntity);
}
