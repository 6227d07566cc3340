/*
 * Declares the same four remote calls as the department-hospital-standard client, against the same
 * service, for StandardDepartmentEntity records. Every call returns ResultInfo.
 */
package com.tormeria.hospital.client;

import com.tormeria.hospital.common.ResultInfo;
import com.tormeria.hospital.common.model.StandardDepartmentEntity;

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
public interface StandardDepartmentClient{
    
    /**
     * Without an annotation, Feign sends the entity as the request body; update does the same.
     */
    @PostMapping(value = "/api/standard_department/save_standard_department")
    ResultInfo saveStandardDepartment(
        StandardDepartmentEntity standardDepartmentEntity
    );

    @GetMapping(value = "/api/standard_department/{id}")
    ResultInfo getStandardDepartment(@PathVariable( "id" ) Long id
    );

    
    @PostMapping(value = "/api/standard_department/update_standard_department")
    ResultInfo updateStandardDepartment(
        StandardDepartmentEntity standardDepartmentEntity
    );

    /**
     * The id travels as a query parameter on a POST rather than in the path.
     */
    @PostMapping(value = "/api/standard_department/delete_standard_department")
    ResultInfo deleteStandardDepartment(@RequestParam(value = "id",required = true)  Long id
    );

    
}
