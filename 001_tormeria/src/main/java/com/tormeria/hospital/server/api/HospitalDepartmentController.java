/*
 * Exposes hospital department operations as REST endpoints, each of which hands its work to
 * HospitalDepartmentService and wraps the outcome in a ResultInfo through BaseController's
 * returnSucceed or returnFailure. The save, update and delete handlers read an integer code from
 * the service: 0 is a generic failure, and the ServiceCodeEnum values map to specific messages.
 * Any other value counts as success. Read handlers pass the service result straight through as
 * success data. After a successful update, the update handler also resolves standard department
 * names and publishes a change message to RabbitMQ.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.common.vo.StandardSecondDepartmentVo;
import com.tormeria.hospital.server.dao.StandardSecondDepartmentMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalDepartmentService;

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
 * 医院科室管理接口层
 */

@RestController
@RequestMapping("/api/v1/hospital_department")
@Api(tags = "医院科室管理")
public class HospitalDepartmentController extends BaseController {


    /**
     * Every handler in this controller calls this service; the controller itself only interprets
     * the codes and objects it returns.
     */
    @Autowired
    private HospitalDepartmentService hospitalDepartmentService;

    /**
     * Used only by the update handler, to look up standard department names for the change
     * notification.
     */
    @Autowired
    private StandardSecondDepartmentMapper standardSecondDepartmentMapper;

    /**
     * Used only by the update handler, to publish a message once the service has accepted the
     * change.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;


    /**
     * 添加医院科室
     *
     * @param hospitalDepartment
     * @return
     */
    @ApiOperation(value = "添加医院科室信息")
    @PostMapping(value = {"/save_hospital_department"})
    public ResultInfo saveHospitalDepartment(HospitalDepartmentEntity hospitalDepartment) {

        // The entity is bound from request parameters rather than a JSON body. Codes are tested in
        // order 0, EXISTS, CONFLICT, so any other value, such as a row count of 1, reports
        // success.
        int insert = hospitalDepartmentService.saveHospitalDepartment(hospitalDepartment);
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure("当前科室已经存在");
        } else if (insert == ServiceCodeEnum.CONFLICT.getValue()) {
            return returnFailure("当前科室名称与一级科室冲突");
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询医院科室
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "查询医院科室信息")
    @GetMapping(value = {"/{id}"})
    public ResultInfo<HospitalDepartmentEntity> getHospitalDepartment(@PathVariable("id") Long id) {
        // The result is wrapped as success with no null check, so the caller must inspect the
        // returned data.
        HospitalDepartmentEntity hospitalDepartment = hospitalDepartmentService.getHospitalDepartment(id);
        return returnSucceed(hospitalDepartment, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改医院科室信息
     *
     * @param hospitalDepartment
     * @return
     */
    @ApiOperation(value = "修改医院科室信息")
    @PostMapping(value = {"/update_hospital_department"})
    public ResultInfo updateHospitalDepartment(HospitalDepartmentEntity hospitalDepartment) {
        // Four codes are treated as failures here, IS_USING among them, and each returns before
        // the notification below. A rejected update therefore publishes nothing.
        int update = hospitalDepartmentService.updateHospitalDepartment(hospitalDepartment);
        if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (update == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure("当前二级科室已经存在");
        } else if (update == ServiceCodeEnum.CONFLICT.getValue()) {
            return returnFailure("当前科室名称与一级科室冲突");
        } else if (update == ServiceCodeEnum.IS_USING.getValue()) {
            return returnFailure("当前科室存在绑定医生,无法下线");
        }
//        科室变更通知mq
        Map<String, Object> map = new HashMap<>();
        // The payload is built from the submitted entity, not a reloaded record. Fields the client
        // omitted are sent as null values, which HashMap accepts.
        map.put("departmentId", hospitalDepartment.getId());
        map.put("departmentName", hospitalDepartment.getName());
        map.put("stdFirstDepId", hospitalDepartment.getStdFirstDepId());
        map.put("stdSecondDepId", hospitalDepartment.getStdSecondDepId());
        // Looks up the submitted standard second department together with its first-department
        // name. If nothing is found, the two name keys are left out of the message instead of
        // being sent as null.
        StandardSecondDepartmentVo stdSecondDepartment = standardSecondDepartmentMapper.getFirstDepartmentBySecond(hospitalDepartment.getStdSecondDepId(), 1);
        if (stdSecondDepartment != null) {
            map.put("stdSecondDepName", stdSecondDepartment.getName());
            map.put("stdFirstDepName", stdSecondDepartment.getStandardFirstDepName());
        }
        // The message goes to the "exchange_topic_inform" exchange with routing key
        // "inform_hos_department", converted by the template's message converter. If the send
        // throws, the exception reaches the caller even though the service call has already
        // returned.
        rabbitTemplate.convertAndSend("exchange_topic_inform", "inform_hos_department", map);
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询医院科室列表
     *
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询医院科室列表")
    @GetMapping(value = {"/get_hospital_department_list"})
    public ResultInfo<List<StandardFirstDepartmentVo>> getHospitalDepartmentList(@RequestParam("hospitalId") Long hospitalId) {

        // Returns the hospital's departments grouped under standard first-department entries.
        List<StandardFirstDepartmentVo> list = hospitalDepartmentService.getHospitalDepartmentList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改上下线状态
     *
     * @return
     */
    @ApiOperation(value = "修改上下线状态")
    @PostMapping(value = "/update_hospital_department_status")
    public ResultInfo updateHospitalDepartmentStatus(@RequestParam("id") Long id, @RequestParam("type") Integer type) {
        // The check here is the reverse of the save handler's: any non-zero code is success, and
        // only 0 fails. The type value is passed on unchecked.
        int status = hospitalDepartmentService.updateHospitalDepartmentStatus(id, type);
        if (status != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        } else {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }

    /**
     * 分页查询科室列表
     *
     * @param searchParam
     * @param page
     * @param size
     * @return
     */
    @ApiOperation(value = "分页查询科室列表")
    @GetMapping(value = "/get_hospital_departmentpage")
    public ResultInfo<PageResult> getHospitalDepartmentPage(SearchParamVo searchParam,
                                                            @RequestParam(value = "page", defaultValue = "1") int page,
                                                            @RequestParam(value = "size", defaultValue = "20") int size) {
        // Page and size default to 1 and 20. They are not bounds-checked here, so 0 or negative
        // values reach the service as given.
        PageResult pageResult = hospitalDepartmentService.getHospitalDepartmentPage(searchParam, page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除医院科室信息
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "删除医院科室信息")
    @PostMapping(value = "/delete_hospital_department")
    public ResultInfo deleteHospitalDepartment(@RequestParam("id") Long id) {
        // Only 0 and IS_USING are failures. IS_USING is reported as an attempt to delete a
        // department that is online.
        int delete = hospitalDepartmentService.deleteHospitalDepartment(id);
        if (delete == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (delete == ServiceCodeEnum.IS_USING.getValue()) {
            return returnFailure("上线科室无法删除");
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 查询主键为key,value为对象的map
     *
     * @return
     */
    @ApiOperation(value = "(参数医院id)查询主键为key,value为对象的map")
    @GetMapping(value = "/get_hospital_department_map")
    public ResultInfo<Map<Long, HospitalDepartmentVo>> getHospitalDepartmentMap(@RequestParam("hospitalId") Long hospitalId) {
        // Keys are department primary keys and values are their view objects, limited to the given
        // hospital.
        Map<Long, HospitalDepartmentVo> map = hospitalDepartmentService.getHospitalDepartmentMap(hospitalId);
        return returnSucceed(map, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 查询主键为key,value为对象的map
     *
     * @return
     */
    @ApiOperation(value = "(参数科室idList)查询主键为key,value为对象的map")
    @PostMapping(value = "/get_department_map")
    public ResultInfo<Map<Long, HospitalDepartmentVo>> getDepartmentMap(@RequestBody List<Long> departmentIds) {
        // The ids arrive as a JSON array in the request body, unlike the query-parameter lookups
        // above.
        Map<Long, HospitalDepartmentVo> map = hospitalDepartmentService.getDepartmentMap(departmentIds);
        return returnSucceed(map, ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 医生app添加科室接口
     *
     * @return
     */
    @ApiOperation(value = "医生app添加科室接口")
    @PostMapping(value = {"/save_app_hospital_department"})
    public ResultInfo saveAppHospitalDepartment(@RequestParam("departmentName") String departmentName,
                                                @RequestParam("doctorId") Long doctorId,
                                                @RequestParam("stdFirstDepId") Long stdFirstDepId,
                                                @RequestParam("hospitalId") Long hospitalId) {
        // The app path builds the entity from four parameters and fixes status to 8, where the
        // admin save takes status from the client. No standard second department is set here.
        HospitalDepartmentEntity hospitalDepartment = new HospitalDepartmentEntity();
        hospitalDepartment.setCreator(doctorId);
        hospitalDepartment.setName(departmentName);
        hospitalDepartment.setStatus(8);
        hospitalDepartment.setHospitalId(hospitalId);
        hospitalDepartment.setStdFirstDepId(stdFirstDepId);
        int insert = hospitalDepartmentService.saveHospitalDepartment(hospitalDepartment);
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure("当前科室已经存在");
        } else if (insert == ServiceCodeEnum.CONFLICT.getValue()) {
            return returnFailure("当前科室名称与一级科室冲突");
        }
        // Unlike the admin save, the raw service return value is sent back as the response data.
        return returnSucceed(insert, ReturnCodeEnum.SUCCEED.getDisplay());

    }

    /**
     * 查询app医院科室list
     *
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "查询app医院科室list")
    @GetMapping(value = {"get_app_hospital_department"})
    public ResultInfo<List<HospitalDepartmentEntity>> getAppHospitalDepartmentList(@RequestParam("hospitalId") Long hospitalId) {
        // Returns entity objects for the hospital in a flat list, not grouped by first department.
        List<HospitalDepartmentEntity> list = hospitalDepartmentService.getAppHospitalDepartmentList(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 医院一二级科室列表组合返回(app专用)
     *
     * @return
     */
    @ApiOperation(value = "医院一二级科室列表组合返回(app专用)")
    @GetMapping("get_hospital_department_all")
    public ResultInfo<List<StandardFirstDepartmentVo>> getHospitalDepartmentAll(@RequestParam("hospitalId") Long hospitalId,
                                                                                @RequestParam("doctorId") Long doctorId) {
        // The doctor id is passed to the service alongside the hospital id.
        List<StandardFirstDepartmentVo> list = hospitalDepartmentService.getHospitalDepartmentAll(hospitalId, doctorId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 审核医院科室
     *
     * @param id
     * @return
     */
    @PostMapping(value = "/check_hospital_department")
    @ApiOperation(value = "审核医院科室通过")
    public ResultInfo<HospitalDepartmentVo> checkHospitalDepartment(@RequestParam("id") Long id, @RequestParam("stdSecondDepId") Long stdSecondDepId) {
        // A null result from the service is the only failure signal; otherwise the reviewed
        // department is returned.
        HospitalDepartmentVo hospitalDepartment = hospitalDepartmentService.checkHospitalDepartment(id, stdSecondDepId);
        if (hospitalDepartment != null) {
            return returnSucceed(hospitalDepartment, ReturnCodeEnum.SUCCEED.getDisplay());
        } else {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }

    /**
     * 查询科室名称等详情
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "查询医院科室详情")
    @GetMapping("/get_hospital_department_detail")
    public ResultInfo<HospitalDepartmentVo> getHospitalDepartmentDetail(@RequestParam("id") Long id) {
        HospitalDepartmentVo hospitalDepartmentVo = hospitalDepartmentService.getHospitalDepartmentDetail(id);
        return returnSucceed(hospitalDepartmentVo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据名称查询科室
     *
     * @param hospitalDepartmentEntity
     * @return
     */
    @ApiOperation(value = "根据名称查询科室")
    @PostMapping(value = {"/get_hospital_department_by_name"})
    public ResultInfo<HospitalDepartmentEntity> getHospitalDepartmentByName(@RequestBody HospitalDepartmentEntity hospitalDepartmentEntity) {
        // The posted entity serves as the lookup criteria; a JSON body is required here.
        HospitalDepartmentEntity hospitalDepartment = hospitalDepartmentService.getHospitalDepartmentByName(hospitalDepartmentEntity);
        return returnSucceed(hospitalDepartment, ReturnCodeEnum.SUCCEED.getDisplay());

    }


}
