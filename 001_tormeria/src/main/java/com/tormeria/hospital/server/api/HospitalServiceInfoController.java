/*
 * REST endpoints under /api/v1/hospital_service for creating, reading, updating, deleting and
 * listing hospital service records. Each handler makes one HospitalServiceInfoService call and
 * wraps the result with the BaseController helpers returnSucceed or returnFailure. The write
 * endpoints turn an integer code from the service into a failure message; the read endpoints wrap
 * whatever the service returns as a success. No state is shared between requests beyond the
 * injected service.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;
import com.tormeria.hospital.common.vo.HospitalValidServiceVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalServiceInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 医院服务信息表 前端控制器
 * </p>
 *
 *
 */
@RestController
@RequestMapping("/api/v1/hospital_service")
@Api(tags = "医院服务管理")
public class HospitalServiceInfoController extends BaseController {

    /**
     * Single injected collaborator; every endpoint delegates all persistence and lookup logic to
     * it.
     */
    @Autowired
    private HospitalServiceInfoService hospitalServiceInfoService;

    /**
     * 添加医院服务
     * @param hospitalServiceInfo
     * @return
     */
    @ApiOperation(value = "添加医院服务")
    @PostMapping("/save_hospital_service_info")
    public ResultInfo saveHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfo){
        // There is no @RequestBody here, so Spring binds the entity from request parameters or
        // form fields, not from a JSON body.
        int insert = hospitalServiceInfoService.saveHospitalServiceInfo(hospitalServiceInfo);
        // Only the EXISTS code is treated as a failure; any other value, including 0, falls
        // through to the success response.
        if(insert== ServiceCodeEnum.EXISTS.getValue()){
            return returnFailure("当前数据已经存在,请勿重复添加");
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询服务信息
     * @param id
     * @return
     */
    @ApiOperation(value = "查询服务信息")
    @GetMapping("/{id}")
    public ResultInfo<HospitalServiceInfoEntity> getHospitalServiceInfo(@PathVariable("id") Long id) {
        // The result is not checked, so a missing record is still reported as success with
        // whatever the service returned as data.
        HospitalServiceInfoEntity hospitalServiceInfo = hospitalServiceInfoService.getHospitalServiceInfo(id);
        return returnSucceed(hospitalServiceInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改医院服务
     * @param hospitalServiceInfo
     * @return
     */
    @ApiOperation(value = "修改医院服务")
    @PostMapping("/update_hospital_service_info")
    public ResultInfo updateHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfo){
        // Bound from request parameters like the save endpoint, since there is no @RequestBody.
        int update = hospitalServiceInfoService.updateHospitalServiceInfo(hospitalServiceInfo);
        // As with save, only EXISTS fails; every other return value is reported as success.
        if(update==ServiceCodeEnum.EXISTS.getValue()){
            return returnFailure("当前数据已经存在,请核对后操作");
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除医院服务
     * @param id
     * @return
     */
    @ApiOperation(value = "删除医院服务")
    @PostMapping("/delete_hospital_service_info")
    public ResultInfo deleteHospitalServiceInfo(@RequestParam("id") Long id){
        // Here the check is on 0, not EXISTS, so any non-zero count counts as a successful delete.
        int delete = hospitalServiceInfoService.deleteHospitalServiceInfo(id);
        if(delete==0){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询医院服务列表
     * @param searchParam
     * @return
     */
    @ApiOperation(value = "查询医院服务列表")
    @GetMapping("/get_hospital_service_list")
    public ResultInfo<PageResult> getHospitalServiceList(SearchParamVo searchParam,
                                                         @RequestParam(value = "page", defaultValue = "1")int page,
                                                         @RequestParam(value = "size", defaultValue = "20")int size){
        // searchParam is filled from query parameters; page and size default to 1 and 20 when
        // absent, and the service builds the PageResult from all three.
        PageResult pageResult = hospitalServiceInfoService.getHospitalServiceInfoList(searchParam,page,size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * This overload of getHospitalServiceList is distinct from the one below only by its mapped
     * path and parameters.
     */
    @ApiOperation(value = "查询挂号服务列表")
    @GetMapping("get_register_service_list")
    public ResultInfo<List<HospitalServiceInfoEntity>> getRegisterServiceList(@RequestParam("hospitalId")Long hospitalId){
        List<HospitalServiceInfoEntity> list = hospitalServiceInfoService.getRegisterServiceList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * The map's Long keys are whatever the service uses; the controller passes the map through
     * unchanged.
     */
    @ApiOperation(value = "查询key为id,值为服务对象的map")
    @GetMapping("get_register_service_map")
    public ResultInfo<Map<Long,HospitalServiceInfoEntity>> getRegisterServiceMap(@RequestParam("hospitalId")Long hospitalId){
        Map<Long,HospitalServiceInfoEntity> map = hospitalServiceInfoService.getRegisterServiceMap(hospitalId);
        return returnSucceed(map, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询单种类型医院服务list
     * @param hospitalId
     * @param groupCode
     * @return
     */
    @ApiOperation(value = "查询单种类型医院服务list")
    @GetMapping("/get_service_type_list")
    public ResultInfo<List<HospitalValidServiceVo>> getHospitalServiceList(@RequestParam("hospitalId") Long hospitalId,
                                                                           @RequestParam("groupCode") Integer groupCode){
        // groupCode is a required Integer, so a missing or non-numeric value is rejected by Spring
        // before this method runs.
        List<HospitalValidServiceVo> list= hospitalServiceInfoService.getHospitalServiceList(hospitalId,groupCode);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());

    }



}
