/*
 * Declares HTTP calls to the service registered as service-hospital to save, fetch and update
 * hospital configuration records. Spring Cloud OpenFeign builds the implementation at runtime, and
 * HospitalConfigError supplies the fallback used when a call fails.
 */
package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalConfigEntity;

import com.tormeria.hospital.client.error.HospitalConfigError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "service-hospital", fallbackFactory = HospitalConfigError.class)
public interface HospitalConfigClient {

    /**
     * The entity is sent as the JSON request body, and the untyped ResultInfo reply carries no
     * typed payload.
     */
    @PostMapping("/api/v1/hospitalconfig/save_hospital_config")
    ResultInfo saveHospitalConfig(@RequestBody HospitalConfigEntity hospitalConfig);

    @GetMapping("/api/v1/hospitalconfig/{id}")
    ResultInfo<HospitalConfigEntity> getHospitalConfig(@PathVariable("id") Long id);

    @PostMapping("/api/v1/hospitalconfig/update_hospital_config")
    ResultInfo updateHospitalConfig(@RequestBody HospitalConfigEntity hospitalConfig);

    /**
     * Looks up a configuration by its owning hospital rather than by its own id, passed as the
     * hospitalId query parameter.
     */
    @GetMapping("/api/v1/hospitalconfig/get_hospital_config_info")
    ResultInfo<HospitalConfigEntity> getConfigByHospitalId(@RequestParam("hospitalId") Long hospitalId);

}
