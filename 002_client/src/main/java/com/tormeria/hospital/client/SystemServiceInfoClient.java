package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;

import java.util.List;
import java.util.Map;

import com.tormeria.hospital.client.error.SystemServiceInfoError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = SystemServiceInfoError.class)
public interface SystemServiceInfoClient {


    /**
     * 获取平台服务HashMap
     * @param type
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_system_service_map")
    ResultInfo<Map<String, SystemServiceInfoEntity>> getSystemServiceMap(@RequestParam(value = "type") Integer type);

    /**
     * 根据serviceCode查询服务信息
     * @param serviceCode
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_system_service")
    ResultInfo<SystemServiceInfoEntity> getSystemServiceByCode(@RequestParam(value = "serviceCode") String serviceCode);

    /**
     * 根据type查询类型服务集合
     * @param type
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_type_system_service")
    ResultInfo<List<SystemServiceVo>> getSystemServiceByType(@RequestParam(value = "type") Integer type);

    /**
     * 根据type查询类型服务组集合
     * @param type
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_system_service_group")
    ResultInfo<List<SystemServiceInfoVo>> getSystemServiceGroupByType(@RequestParam(value = "type") Integer type);

    /**
     * 查询所有服务信息list
     * @return
     */
    @GetMapping("/api/v1/system_serviceinfo/get_all_system_service")
    ResultInfo<List<SystemServiceVo>> getAllSystemServiceList();
}
