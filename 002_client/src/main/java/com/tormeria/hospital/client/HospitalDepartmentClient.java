/*
 * Declares a Spring Cloud OpenFeign client that calls the service registered as "service-hospital"
 * for hospital department data. Each method maps to one endpoint under /api/v1/hospital_department
 * and returns the reply wrapped in ResultInfo. Lookups pass ids as a path variable, as query
 * parameters or in a JSON body. Write-style calls such as checkHospitalDepartment and
 * getHospitalDepartmentByName use POST. The fallbackFactory attribute names
 * HospitalDepartmentError as the source of fallback responses for this client.
 */
package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;

import java.util.List;
import java.util.Map;

import com.tormeria.hospital.client.error.HospitalDepartmentError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = HospitalDepartmentError.class)
public interface HospitalDepartmentClient {

    /**
     * 获取医院绑定的科室
     * @param id
     * @return
     */
    @GetMapping("/api/v1/hospital_department/{id}")
    ResultInfo<HospitalDepartmentEntity> getHospitalDepartment(@PathVariable("id") Long id);

    /**
     * 获取医院绑定的科室
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_department/get_hospital_department_map")
    ResultInfo<Map<Long, HospitalDepartmentVo>> getHospitalDepartmentMap(@RequestParam(value = "hospitalId") Long hospitalId);


    /**
     * Sends the ids as a JSON array in the request body, unlike getHospitalDepartmentMap, which
     * takes a single hospitalId query parameter. The reply is a map from Long keys to
     * HospitalDepartmentVo values, so callers can look up each department by key instead of
     * scanning a list.
     */
    @PostMapping("/api/v1/hospital_department/get_department_map")
    ResultInfo<Map<Long, HospitalDepartmentVo>> getDepartmentMap(@RequestBody List<Long> ids);

    /**
     * 获取医院绑定的科室(app)
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_department/get_app_hospital_department")
    ResultInfo<List<HospitalDepartmentEntity>> getAppHospitalDepartmentList(@RequestParam(value = "hospitalId") Long hospitalId);

    /**
     * 审核医院科室
     * @param id
     * @param stdSecondDepId
     * @return
     */
    @PostMapping("/api/v1/hospital_department/check_hospital_department")
    ResultInfo<HospitalDepartmentVo> checkHospitalDepartment(@RequestParam(value = "id") Long id,
                                                             @RequestParam(value = "stdSecondDepId") Long stdSecondDepId);

    /**
     * 查询医院科室详情
     * @param id
     * @return
     */
    @GetMapping("/api/v1/hospital_department/get_hospital_department_detail")
    ResultInfo<HospitalDepartmentVo> getHospitalDepartmentDetail(@RequestParam(value = "id") Long id);

    /**
     * 根据名称查询科室,不存在时新建
     * @param hospitalDepartmentEntity
     * @return
     */
    @PostMapping("/api/v1/hospital_department/get_hospital_department_by_name")
    ResultInfo<HospitalDepartmentEntity> getHospitalDepartmentByName(@RequestBody HospitalDepartmentEntity hospitalDepartmentEntity);
}
