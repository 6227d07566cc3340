/*
 * Reads first-level standard department records from service-hospital through a Feign-generated
 * proxy, either one by id or all of those linked to a hospital. StandardFirstDepartmentError
 * supplies the fallback when a call fails.
 */
package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;

import java.util.List;

import com.tormeria.hospital.client.error.StandardFirstDepartmentError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-hospital", fallbackFactory = StandardFirstDepartmentError.class)
public interface StandardFirstDepartmentClient {

    @GetMapping("/api/v1/standardfirstdepartmen/{id}")
    ResultInfo<StandardFirstDepartmentEntity> getStandardFirstDepartment(@PathVariable("id") Long id);

    /**
     * The hospitalId is sent as a query parameter, and the reply wraps a list of department
     * entities.
     */
    @GetMapping("/api/v1/standardfirstdepartmen/get_hospital_first_department")
    ResultInfo<List<StandardFirstDepartmentEntity>> getHospitalFirstDepartmentList(@RequestParam("hospitalId") Long hospitalId);
}
