/*
 * REST endpoints under /api/v1/standardfirstdepartmen for maintaining first-level standard
 * departments. The handlers delegate to StandardFirstDepartmentService and map its integer codes
 * onto success or failure results. A successful edit also publishes a message through
 * RabbitTemplate so that other listeners learn the department's new id and name. The save and
 * delete endpoints check the return code against specific values in a fixed order: 1 or 0 first,
 * then the ServiceCodeEnum codes, with any other result falling to a default.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.StandardFirstDepartmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 标准科室表 前端控制器
 * </p>
 *
 *
 */
@RestController
@RequestMapping("/api/v1/standardfirstdepartmen")
@Api(tags = "一级标准科室管理")
public class StandardFirstDepartmentController extends BaseController {

    /**
     * Handles all department persistence and the duplicate and in-use checks reported back to the
     * caller.
     */
    @Autowired
    private StandardFirstDepartmentService standardFirstDepartmentService;

    /**
     * Used only by the update endpoint to publish change notifications.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * 添加一级标准科室
     * @param standardFirstDepartment
     * @return
     */
    @ApiOperation(value = "添加一级标准科室")
    @PostMapping("/saves_tandardfirstdepartment")
    public ResultInfo saveStandardFirstDepartment(@RequestBody StandardFirstDepartmentEntity standardFirstDepartment){
        // The status is forced to 1 before insertion, overriding the request body.
        standardFirstDepartment.setStatus(1);
        int insert = standardFirstDepartmentService.saveStandardFirstDepartment(standardFirstDepartment);
        // Success needs exactly 1; EXISTS gets a specific message and any other value gets the
        // generic failure.
        if(insert==1){
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }else if(insert==ServiceCodeEnum.EXISTS.getValue()){
            return returnFailure("当前一级科室已经存在");
        }else{
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }

    /**
     * 查询一级科室信息
     * @param id
     * @return
     */
    @ApiOperation(value = "查询一级科室信息")
    @GetMapping("/{id}")
    public ResultInfo<StandardFirstDepartmentEntity> getStandardFirstDepartment(@PathVariable("id") Long id) {
        StandardFirstDepartmentEntity standardFirstDepartment = standardFirstDepartmentService.getStandardFirstDepartment(id);
        return returnSucceed(standardFirstDepartment, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改一级科室信息
     * @param standardFirstDepartment
     * @return
     */
    @ApiOperation(value = "修改一级科室信息")
    @PostMapping("/update_standardfirstdepartment")
    public ResultInfo updateStandardFirstDepartment(@RequestBody StandardFirstDepartmentEntity standardFirstDepartment){
        // A 0 return or the EXISTS code stops the update before the notification; any other value
        // goes on to publish.
        int update = standardFirstDepartmentService.updateStandardFirstDepartment(standardFirstDepartment);
        if(update==0){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }else if(update==ServiceCodeEnum.EXISTS.getValue()){
            return returnFailure("当前一级科室已经存在");
        }
        //通知一级科室变更
        Map<String,Object> map =new HashMap<>();
        // The id and name come from the request body, not a reload of the record, so the message
        // carries exactly what the client sent, null if omitted.
        map.put("departmentId",standardFirstDepartment.getId());
        map.put("departmentName",standardFirstDepartment.getDisplayName());
        // Published to the "exchange_topic_inform" exchange with routing key
        // "inform_first_department". The map is converted by the template's message converter. Any
        // exception from the send is not caught in this method, and the update has already run by
        // then.
        rabbitTemplate.convertAndSend("exchange_topic_inform","inform_first_department",map);
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改一级科室状态
     * @param id
     * @return
     */
    @ApiOperation(value = "修改一级科室状态")
    @PostMapping("/update_standarddepartment_status")
    public ResultInfo updateStandardDepartmentStatus(@RequestParam("id") Long id,
                                                    @RequestParam("type") Integer type){
        int update = standardFirstDepartmentService.updateStandardDepartmentStatus(id,type);
        // Any non-zero return counts as success, including codes that other endpoints treat as
        // failures.
        if(update!=0){
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 查询一级科室集合
     * @return
     */
    @ApiOperation(value = "查询一级科室集合")
    @GetMapping("/get_firstdepartment")
    public ResultInfo getFirstDepartmentList() {
        // Takes no filter; the list is exactly what the service returns.
        List<StandardFirstDepartmentEntity>  list= standardFirstDepartmentService.getFirstDepartmentList();
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据医院id查询一级科室
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "根据医院id查询一级科室")
    @GetMapping("/get_hospital_first_department")
    public ResultInfo<List<StandardFirstDepartmentEntity>> getHospitalFirstDepartmentList(@RequestParam("hospitalId") Long hospitalId){
        List<StandardFirstDepartmentEntity> list = standardFirstDepartmentService.getHospitalFirstDepartmentList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation(value = "删除一级科室")
    @PostMapping("/delete_first_standard_department")
    public ResultInfo deleteFirstStandardDepartment(@RequestParam("id") Long id){
        // The result is an Integer, so the 0 check below unboxes it. The IS_USING comparison
        // unboxes both sides with intValue and avoids reference equality.
        Integer delete = standardFirstDepartmentService.deleteFirstStandardDepartment(id);
        if(delete==0){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }else if(delete.intValue()==ServiceCodeEnum.IS_USING.getValue().intValue()){
            return returnFailure(ServiceCodeEnum.IS_USING.getDisplay());
        }
        // Every value other than 0 and IS_USING is reported as a successful delete.
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

}
