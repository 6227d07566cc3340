/*
 * Serves REST endpoints under /api/v1/system_serviceinfo to create, read, update and delete system
 * service records and to list them in several shapes. Each endpoint hands the request to
 * SystemServiceInfoService and wraps the result in a ResultInfo through the inherited helpers. The
 * save, update and delete endpoints treat a service result of 0 as failure and any other value as
 * success. Save and update take the entity without @RequestBody, so Spring binds its fields from
 * request parameters rather than from a JSON body.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;
import com.tormeria.hospital.server.service.SystemServiceInfoService;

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
 * 系统服务信息表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/v1/system_serviceinfo")
@Api(tags = "系统服务管理")
public class SystemServiceInfoController extends BaseController {

    /**
     * The only collaborator, and it holds all query and persistence logic.
     */
    @Autowired
    private SystemServiceInfoService systemServiceInfoService;

    /**
     * 保存系统服务信息
     * @param systemServiceInfo
     * @return
     */
    @ApiOperation(value = "添加系统服务信息")
    @PostMapping(value = "/save_system_serviceinfo")
    public ResultInfo saveSystemServiceInfo(SystemServiceInfoEntity systemServiceInfo) {
        // Status is set to 1 on create, whatever value was submitted.
        systemServiceInfo.setStatus(1);
        int insert = systemServiceInfoService.saveSystemServiceInfo(systemServiceInfo);
        // Only 0 counts as failure. Unlike the department controller, this one has no special
        // service codes to turn into messages.
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询系统服务信息
     * @param id
     * @return
     */
    @ApiOperation(value = "查询系统服务信息")
    @GetMapping(value = "/{id}")
    public ResultInfo<SystemServiceInfoEntity> getSystemServiceInfo(@PathVariable("id") Long id) {
        // A missing record is still wrapped as a success, so the data may be null.
        SystemServiceInfoEntity systemServiceInfo = systemServiceInfoService.getSystemServiceInfo(id);
        return returnSucceed(systemServiceInfo,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改系统服务信息
     * @param systemServiceInfo
     * @return
     */
    @ApiOperation(value = "修改系统服务信息")
    @PostMapping(value = "/update_system_serviceinfo")
    public ResultInfo updateSystemServiceInfo(SystemServiceInfoEntity systemServiceInfo) {
        // Any field not sent as a request parameter stays null on the bound entity. What those
        // nulls do to the stored row depends on the service.
        int update = systemServiceInfoService.updateSystemServiceInfo(systemServiceInfo);
        if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除系统服务信息
     * @param id
     * @return
     */
    @ApiOperation(value = "删除系统服务信息")
    @PostMapping(value ="/delete_system_serviceinfo")
    public ResultInfo deleteSystemServiceInfo(@RequestParam(value = "id", required = true) Long id) {
        // With required = true, Spring rejects a request that has no id before this method runs.
        int delete = systemServiceInfoService.deleteSystemServiceInfo(id);
        if (delete == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询key为id,值为服务信息的Map
     * @param type 为0时不按类型过滤
     * @return
     */
    @ApiOperation(value = "查询key为id,值为服务信息的Map")
    @GetMapping(value = "/get_system_service_map")
    public ResultInfo<Map<Long, SystemServiceInfoEntity>> getSystemServiceMap(@RequestParam("type") Integer type) {
        // type is a required parameter, so it is non-null here and unboxes for the comparison. For
        // example, type=0 becomes null, while type=2 passes to the service unchanged.
        if (type == 0) {
            type = null;
        }

        Map<Long, SystemServiceInfoEntity> map = systemServiceInfoService.getSystemServiceMap(type);
        return returnSucceed(map,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据serviceCode查询服务信息
     * @param serviceCode
     * @return
     */
    @ApiOperation(value = "根据serviceCode查询服务信息")
    @GetMapping(value = "/get_system_service")
    public ResultInfo<SystemServiceInfoEntity> getSystemServiceByCode(@RequestParam("serviceCode") String serviceCode) {

        // serviceCode and the result are not checked, so an unknown code still gets a success
        // response carrying whatever the service returns.
        SystemServiceInfoEntity systemServiceInfo = systemServiceInfoService.getSystemServiceByCode(serviceCode);
        return returnSucceed(systemServiceInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }
    /**
     * 根据type查询类型服务集合
     * @param type
     * @return
     */
    @ApiOperation(value = "根据type查询类型服务集合")
    @GetMapping(value = "/get_type_system_service")
    public ResultInfo<List<SystemServiceVo>> getSystemServiceByType(@RequestParam("type") Integer type) {

        // Unlike getSystemServiceMap, a type of 0 is passed through as it is here and is not
        // turned into null.
        List<SystemServiceVo> list = systemServiceInfoService.getSystemServiceByType(type);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }
    /**
     * 根据type查询类型服务组集合
     * @param type
     * @return
     */
    @ApiOperation(value = "根据type查询类型服务组集合")
    @GetMapping(value = "/get_system_service_group")
    public ResultInfo<List<SystemServiceInfoVo>> getSystemServiceGroupByType(@RequestParam("type") Integer type) {

        // Takes the same type parameter as getSystemServiceByType but returns grouped
        // SystemServiceInfoVo entries instead of flat SystemServiceVo ones.
        List<SystemServiceInfoVo> list = systemServiceInfoService.getSystemServiceGroupByType(type);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 查询所有服务信息list
     * @return
     */
    @ApiOperation(value = "查询所有服务信息list")
    @GetMapping(value = "/get_all_system_service")
    public ResultInfo<List<SystemServiceVo>> getAllSystemServiceList() {

        // The service call takes no type argument, so no filter is applied at this layer.
        List<SystemServiceVo> list = systemServiceInfoService.getAllSystemServiceList();
        return returnSucceed(list,ReturnCodeEnum.SUCCEED.getDisplay());
    }

}
