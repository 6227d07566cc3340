/*
 * Declares remote calls to the service registered as service-hospital for
 * DepartmentHospitalStandardEntity records. OpenFeign builds the implementation at runtime, so
 * each method becomes an HTTP request and the response is decoded into ResultInfo.
 */
package com.tormeria.hospital.client;

import com.tormeria.hospital.common.ResultInfo;
import com.tormeria.hospital.common.model.DepartmentHospitalStandardEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 *FeignClient远程服务调用
 *
 */
@FeignClient( name = "service-hospital" )
public interface DepartmentHospitalStandardClient{
    
    /**
     * The entity parameter has no annotation, so Feign encodes it as the request body. The update
     * call below works the same way.
     */
    @PostMapping(value = "/api/department_hospital_standard/save_department_hospital_standard")
    ResultInfo saveDepartmentHospitalStandard(
        DepartmentHospitalStandardEntity departmentHospitalStandardEntity
    );

    /**
     * The id fills the {id} path segment. For example, id 7 requests
     * /api/department_hospital_standard/7.
     */
    @GetMapping(value = "/api/department_hospital_standard/{id}")
    ResultInfo getDepartmentHospitalStandard(@PathVariable( "id" ) Long id
    );

    
    @PostMapping(value = "/api/department_hospital_standard/update_department_hospital_standard")
    ResultInfo updateDepartmentHospitalStandard(
        DepartmentHospitalStandardEntity departmentHospitalStandardEntity
    );

    /**
     * Deletion is a POST, with the id sent as a query parameter, e.g. ?id=7.
     */
    @PostMapping(value = "/api/department_hospital_standard/delete_department_hospital_standard")
    ResultInfo deleteDepartmentHospitalStandard(@RequestParam(value = "id",required = true)  Long id
    );

    
}
