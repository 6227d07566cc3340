/*
 * REST endpoints under /api/v1/hospital_valid_service that manage which services a hospital has
 * opened, one at a time or as whole groups. Each handler calls HospitalValidServiceInfoService
 * once and wraps the result with the BaseController helpers returnSucceed or returnFailure. The
 * single-record save and delete endpoints signal failure through a 0 return. The group open, close
 * and update endpoints instead signal failure by throwing a RuntimeException, which the handlers
 * catch. Before saving, both the single and the group save force the status field to 1; the group
 * update leaves status as the client sent it.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.vo.HospitalServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.server.service.HospitalValidServiceInfoService;
import com.tormeria.sysinfo.common.BasicDictEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 医院开通服务表 前端控制器
 * </p>
 *
 *
 */
@RestController
@RequestMapping("/api/v1/hospital_valid_service")
@Api(tags = "医院开通服务管理")
public class HospitalValidServiceController extends BaseController {

    /**
     * The only collaborator; no state is kept in the controller itself.
     */
    @Autowired
    private HospitalValidServiceInfoService hospitalValidServiceInfoService;

    /**
     * 添加开通的服务
     * @param hospitalValidService
     * @return
     */
    @ApiOperation(value = "添加开通的服务")
    @PostMapping("/save_hospital_valid_service")
    public ResultInfo saveHospitalValidService(@RequestBody HospitalValidServiceEntity hospitalValidService){
        // Whatever status the client sent is overwritten with 1 before the save.
        hospitalValidService.setStatus(1);
        int insert = hospitalValidServiceInfoService.saveHospitalValidService(hospitalValidService);
        // A 0 return is the only failure case; any other count is treated as success.
        if(insert==0){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除开通的服务
     * @param id
     * @return
     */
    @ApiOperation(value = "删除开通的服务")
    @PostMapping("/delete_hospital_valid_service")
    public ResultInfo deleteHospitalValidService(@RequestParam("id")Long id){
        int delete = hospitalValidServiceInfoService.deleteHospitalValidService(id);
        // A 0 return means nothing was deleted and is reported as failure.
        if(delete==0){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询已开通服务列表
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询已开通服务列表")
    @GetMapping("/get_hospital_valid_service_list")
    public ResultInfo<List<HospitalValidServiceEntity>> getHospitalValidServiceList(@RequestParam("hospitalId")Long hospitalId){
        List<HospitalValidServiceEntity> list = hospitalValidServiceInfoService.getHospitalValidServiceList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation(value = "查询服务支付开关状态")
    @GetMapping("/get_service_pay_state")
    public ResultInfo<HospitalValidServiceEntity> getServicePayState(@RequestParam("hospitalId")Long hospitalId,
                                                                     @RequestParam("serviceCode")String serviceCode){
        // The returned entity, possibly null, is wrapped as success without a check.
        HospitalValidServiceEntity hospitalValidService = hospitalValidServiceInfoService.getServicePayState(hospitalId,serviceCode);
        return returnSucceed(hospitalValidService, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询服务开通详情集合
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询服务开通详情集合")
    @GetMapping("/get_service_info_list")
    public ResultInfo getServiceInfoList(@RequestParam("hospitalId") Long hospitalId){
        // The response is a Collection rather than a List; the concrete type and order come from
        // the service.
        Collection<HospitalValidServiceEntity> list = hospitalValidServiceInfoService.getServiceInfoList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询分组医院服务
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询分组医院服务")
    @GetMapping("/get_group_service_info")
    public ResultInfo<List<HospitalValidServiceEntity>> getServiceInfoByGroup(@RequestParam("hospitalId") Long hospitalId,
                                                                     @RequestParam("group")Integer group){
        List<HospitalValidServiceEntity> list = hospitalValidServiceInfoService.getServiceInfoByGroup(hospitalId,group);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询服务分组编号
     * @param hospitalId
     * @param group
     * @return
     */
    @ApiOperation(value = "查询服务分组编号")
    @GetMapping("/get_service_group_list")
    public ResultInfo<List<BasicDictEntity>> getServiceGroupList(@RequestParam("hospitalId")Long hospitalId,
                                                                     @RequestParam("group")String group){
        // The empty string is what the service receives whenever group does not match the pattern
        // below.
        String groupCode="";
        if(group!=null ){
            // String.matches needs the whole string to match: exactly five digits starting with 5.
            // So "50100" qualifies, but "5010" and "501000" do not.
            if(group.matches("^5[0-9]{4}")){
                // Every '0' becomes '_', for example "50100" becomes "5_1__"; the other digits are
                // left as they are.
                groupCode=group.replace("0","_");
            }
        }
        List<BasicDictEntity> list = hospitalValidServiceInfoService.getServiceGroupList(hospitalId,groupCode);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询医院分组服务详情集合
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询医院分组服务详情集合")
    @GetMapping("/get_group_serviceinfo_detail")
    public ResultInfo<List<SystemServiceInfoVo>> getGroupServiceInfoDetail(@RequestParam("hospitalId") Long hospitalId){
        List<SystemServiceInfoVo> list = hospitalValidServiceInfoService.getGroupServiceInfoDetail(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 获取开通服务分组list
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "获取开通服务分组list")
    @GetMapping("/get_hospital_service_group_list")
    public ResultInfo<Collection<Object>> getHospitalServiceGroupList(@RequestParam("hospitalId") Long hospitalId){
        // The elements are typed as Object, so callers get whatever structure the service builds
        // for each group.
        Collection<Object> list = hospitalValidServiceInfoService.getHospitalServiceGroupList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 开通服务组
     * @param hospitalValidService
     * @return
     */
    @ApiOperation(value = "开通服务组")
    @PostMapping("/open_group_hospital_service")
    public ResultInfo saveGroupHospitalService(@RequestBody HospitalServiceInfoVo hospitalValidService){
        // The status is forced to 1 inside the try, so the group is always opened with status 1
        // whatever the request said.
        try{
            hospitalValidService.setStatus(1);
            hospitalValidServiceInfoService.saveGroupHospitalService(hospitalValidService);
        }catch (RuntimeException e){
            // The exception's message is discarded and the client only sees the generic failure
            // text.
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 关闭服务组
     * @param hospitalId
     * @param code
     * @return
     */
    @ApiOperation(value = "关闭服务组")
    @PostMapping("/close_group_hospital_service")
    public ResultInfo deleteGroupHospitalService(@RequestParam("hospitalId") Long hospitalId,
                                                @RequestParam("code") Integer code){
        // Unlike the open and update endpoints, a failure here sends the exception's own message
        // back to the client.
        try{
            hospitalValidServiceInfoService.deleteGroupHospitalService(hospitalId,code);
        }catch (RuntimeException e){
            return returnFailure(e.getMessage());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 编辑保存服务组
     * @param hospitalValidService
     * @return
     */
    @ApiOperation(value = "编辑保存服务组")
    @PostMapping("/update_group_hospital_service")
    public ResultInfo updateGroupHospitalService(@RequestBody HospitalServiceInfoVo hospitalValidService){
        // No status is set here, so the status field is passed through as received.
        try{
            hospitalValidServiceInfoService.updateGroupHospitalService(hospitalValidService);
        }catch (RuntimeException e){
            // Any RuntimeException from the service is collapsed into the generic failure text.
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

}
