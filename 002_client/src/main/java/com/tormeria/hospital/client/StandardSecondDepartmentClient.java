/*
 * Fetches one second-level standard department by id from service-hospital through a Feign proxy,
 * with StandardSecondDepartmentError supplying the fallback on failure.
 */
package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;

import com.tormeria.hospital.client.error.StandardSecondDepartmentError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "service-hospital", fallbackFactory = StandardSecondDepartmentError.class)
public interface StandardSecondDepartmentClient {
    /**
     * The id fills the {id} path segment, and the typed ResultInfo wraps the returned entity.
     */
    @GetMapping("/api/v1/standardseconddepartment/{id}")
    ResultInfo<StandardSecondDepartmentEntity> getStandardSecondDepartmentInfo(@PathVariable(value = "id") Long id);
}
