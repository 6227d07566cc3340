package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.HospitalInfoEntity;

import java.util.List;
import java.util.Map;

import com.tormeria.hospital.client.error.HospitalInfoError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = HospitalInfoError.class)
public interface HospitalInfoClient {

    /**
     * 获取医院信息
     * @param id
     * @return
     */
    @GetMapping("/api/v1/hospitalinfo/{id}")
    ResultInfo<HospitalInfoEntity> getHospitalInfo(@PathVariable("id") Long id);


    /**
     * 获取结构内医院
     * @param ids
     * @return
     */
    @GetMapping("/api/v1/hospitalinfo/get_union_hospitalinfo")
    ResultInfo<List<HospitalInfoEntity>> getSelectedHospitalInfo(@RequestParam(value = "ids") String ids,
                                                                 @RequestParam(value = "searchParam") String searchParam);

    /**
     * 获取选中医院
     * @return
     */
    @PostMapping("/api/v1/hospitalinfo/get_hospital_info_map")
    ResultInfo<Map<Long, HospitalInfoEntity>> getHospitalInfoMap(@RequestBody List<Long> hospitalIds);

    /**
     * Sends the whole entity as the JSON body and returns a raw ResultInfo with no typed payload.
     */
    @PostMapping("/api/v1/hospitalinfo/save_hospitalinfo")
    ResultInfo saveHospitalInfo(@RequestBody HospitalInfoEntity hospitalInfo);

    /**
     * 审核医院信息
     * @param id
     * @param doctorId
     * @return
     */
    @PostMapping("/api/v1/hospitalinfo/check_hospital_info")
    ResultInfo checkHospitalInfo(@RequestParam(value = "id") Long id,
                                 @RequestParam(value = "doctorId") Long doctorId);

    /**
     * 根据地区code查询医院列表
     * @param distCode
     * @return
     */
    @GetMapping("/api/v1/hospitalinfo/get_hospital_list")
    ResultInfo<List<HospitalInfoEntity>> getHospitalInfoList(@RequestParam(value = "distCode", required = false) String distCode);

    /**
     * 根据名称查询医院
     * @param name
     * @return
     */
    @GetMapping("/api/v1/hospitalinfo/get_hospital_by_name")
    ResultInfo<HospitalInfoEntity> getHospitalByName(@RequestParam(value = "name") String name);
}
