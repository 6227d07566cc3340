package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalValidServiceEntity;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital")
public interface HospitalValidServiceClient {



    /**
     * 获取医院HospitalValidService实体
     *
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_valid_service/get_service_pay_state")
    ResultInfo<HospitalValidServiceEntity> getServicePayState(@RequestParam(value = "hospitalId") Long hospitalId,
                                                                   @RequestParam(value = "serviceCode", defaultValue = "1") String serviceCode);

}
