package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;

import java.util.List;

import com.tormeria.hospital.client.error.HospitalValidServiceError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = HospitalValidServiceError.class)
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

    /**
     * 查询已开通服务列表
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_valid_service/get_hospital_valid_service_list")
    ResultInfo<List<HospitalValidServiceEntity>> getHospitalValidServiceList(@RequestParam(value = "hospitalId") Long hospitalId);

    /**
     * 查询医院分组服务详情集合
     * @param hospitalId
     * @return
     */
    @GetMapping("/api/v1/hospital_valid_service/get_group_serviceinfo_detail")
    ResultInfo<List<SystemServiceInfoVo>> getGroupServiceInfoDetail(@RequestParam(value = "hospitalId") Long hospitalId);

}
