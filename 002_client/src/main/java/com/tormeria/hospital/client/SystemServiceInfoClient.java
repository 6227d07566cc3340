package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital")
public interface SystemServiceInfoClient {


    /**
     * 获取平台服务HashMap
     * @param type
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_system_service")
    ResultInfo<Map<String, SystemServiceInfoEntity>> getSystemServiceMap(@RequestParam(value = "type") Integer type);
}
