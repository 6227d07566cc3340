package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;

import java.util.Map;

import com.tormeria.hospital.client.error.HospitalServiceInfoError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = HospitalServiceInfoError.class)
public interface HospitalServiceInfoClient {

    /**
     * 获取医院绑定的服务
     * @param id
     * @return
     */
    @GetMapping("/api/v1/hospital_service/{id}")
    ResultInfo<HospitalServiceInfoEntity> getHospitalServiceInfo(@PathVariable("id") Long id);

    /**
     * 获取HospitalServiceInfo实体
     *
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_service/get_register_service_map")
    ResultInfo<Map<Long, HospitalServiceInfoEntity>> getRegisterServiceMap(@RequestParam(value = "hospitalId") Long hospitalId);
}
