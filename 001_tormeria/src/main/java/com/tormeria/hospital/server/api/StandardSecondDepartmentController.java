/*
 * Serves REST endpoints under /api/v1/standardseconddepartment for standard second-level
 * departments. Each endpoint hands the request to StandardSecondDepartmentService and wraps the
 * result in a ResultInfo through the inherited returnSucceed and returnFailure helpers. Write
 * endpoints get an int back from the service: 0 means failure, the ServiceCodeEnum values EXISTS,
 * CONFLICT and IS_USING are codes that map to specific failure messages, and any other value
 * counts as success. After an update succeeds, the department's id and name are published to a
 * RabbitMQ topic exchange. Read endpoints pass the service result to returnSucceed without any
 * null or empty check.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;
import com.tormeria.hospital.common.vo.StandardFirstDepartmentVo;
import com.tormeria.hospital.common.vo.StandardSecondDepartmentVo;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.StandardSecondDepartmentService;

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
 * 标准二级科室 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/api/v1/standardseconddepartment")
@Api(tags = "二级标准科室管理")
public class StandardSecondDepartmentController extends BaseController {

    /**
     * Service that does the persistence and returns the EXISTS, CONFLICT and IS_USING codes this
     * controller turns into messages.
     */
    @Autowired
    private StandardSecondDepartmentService standardSecondDepartmentService;

    /**
     * Only the update endpoint uses this, to announce a changed department.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * 添加标准二级科室
     * @param standardSecondDepartment
     * @return
     */
    @ApiOperation(value = "添加二级标准科室")
    @PostMapping(value = "/savestandardseconddepartment")
    public ResultInfo saveStandardSecondDepartment(@RequestBody StandardSecondDepartmentEntity standardSecondDepartment) {
        // Status is set to 1 on every create, overwriting any status sent in the body.
        standardSecondDepartment.setStatus(1);
        int insert = standardSecondDepartmentService.saveStandardSecondDepartment(standardSecondDepartment);
        // Checks run in order: 0 first, then the two ServiceCodeEnum codes. Any other value, for
        // example an insert count of 1, falls through to success, so a new code added to the
        // service must also be matched here.
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure("当前二级科室已经存在");
        } else if (insert == ServiceCodeEnum.CONFLICT.getValue()) {
            return returnFailure("当前科室名称与一级科室冲突");
        } else {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
    }

    /**
     * 获取标准一级科室,二级科室组合返回
     * @return
     */
    @ApiOperation(value = "标准一级科室,二级科室组合返回")
    @GetMapping(value = "/getstandardseconddepartmentlist")
    public ResultInfo getStandardSecondDepartmentList() {
        // The service builds first-level VOs with their second-level departments nested inside,
        // and the list is returned as the service gives it.
        List<StandardFirstDepartmentVo> standardFirstDepartmentVoList = standardSecondDepartmentService.getStandardSecondDepartmentList();
        return returnSucceed(standardFirstDepartmentVoList, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改二级科室信息
     * @param standardSecondDepartment
     * @return
     */
    @ApiOperation(value = "修改二级科室信息")
    @PostMapping(value = "/updatestandardseconddepartment")
    public ResultInfo updateStandardSecondDepartment(@RequestBody StandardSecondDepartmentEntity standardSecondDepartment) {
        int update = standardSecondDepartmentService.updateStandardSecondDepartment(standardSecondDepartment);
        // Uses the same code mapping and order of checks as the save endpoint.
        if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        } else if (update == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure("当前二级科室已经存在");
        } else if (update == ServiceCodeEnum.CONFLICT.getValue()) {
            return returnFailure("当前科室名称与一级科室冲突");
        } else {
            // Built only on the success branch, so failed updates send no message. The values come
            // from the request body, not from a new read, so a body without a name sends a null
            // departmentName.
            Map<String,Object> map = new HashMap();
            map.put("departmentId", standardSecondDepartment.getId());
            map.put("departmentName", standardSecondDepartment.getName());
            // Sent to the topic exchange with routing key inform_second_department. The template's
            // message converter serializes the map for any consumer bound to that key.
            rabbitTemplate.convertAndSend("exchange_topic_inform", "inform_second_department", map);
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
    }

    /**
     * 修改启用状态
     * @return
     */
    @ApiOperation(value = "修改二级标准科室状态")
    @GetMapping(value = "/updatestandardsecondstatus")
    public ResultInfo updateStandardDepartmentStatus(@RequestParam("id") Long id, @RequestParam("type") Integer type){

        // Here any nonzero result counts as success, with no EXISTS or CONFLICT handling, and type
        // reaches the service without any check.
        int update = standardSecondDepartmentService.updateStandardDepartmentStatus(id,type);
        if (update != 0) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        } else {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
    }


    /**
     * 根据id获取标准科室信息
     * @param id
     * @return
     */
    @ApiOperation(value = "根据id获取标准科室信息")
    @GetMapping(value = "/{id}")
    public ResultInfo<StandardSecondDepartmentEntity> getStandardSecondDepartmentInfo(@PathVariable("id") Long id) {
        // An id with no record still gets a success response, so callers must check the data for
        // null themselves.
        StandardSecondDepartmentEntity standardSecondDepartment = standardSecondDepartmentService.getStandardSecondDepartmentInfo(id);
        return returnSucceed(standardSecondDepartment,ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 查询标准二级科室list
     * @return
     */
    @ApiOperation(value = "查询标准二级科室list")
    @GetMapping(value = "/get_second_department_list")
    public ResultInfo<List<StandardSecondDepartmentEntity>> getSecondDepartmentList() {
        List<StandardSecondDepartmentEntity> list = standardSecondDepartmentService.getSecondDepartmentList();
        return returnSucceed(list,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * Gives the same response shape as getStandardSecondDepartmentList, but the list comes from a
     * different service method.
     */
    @ApiOperation(value = "标准科室管理集合查询")
    @GetMapping(value = "/getstandarddepartmentlist")
    public ResultInfo getStandardDepartmentList(){
        List<StandardFirstDepartmentVo> standardFirstDepartmentVoList = standardSecondDepartmentService.getStandardDepartmentList();
        return returnSucceed(standardFirstDepartmentVoList, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 删除二级标准科室
     * @param id
     * @return
     */
    @ApiOperation(value = "删除二级标准科室")
    @PostMapping(value = "/delete_standard_second_department")
    public ResultInfo deleteStandardSecondDepartment(@RequestParam("id") Long id) {
        int delete = standardSecondDepartmentService.deleteStandardSecondDepartment(id);
        // The check for 0 comes first. A department still in use returns IS_USING and gets that
        // enum's own display text as its failure message, while a result of 1 passes both checks
        // and succeeds.
        if (delete == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        if (delete == (ServiceCodeEnum.IS_USING.getValue())) {
            return returnFailure(ServiceCodeEnum.IS_USING.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 查询一级科室下二级标准科室
     * @param stdFirstDepId
     * @return
     */
    @ApiOperation(value = "查询一级科室下二级标准科室")
    @GetMapping(value = "/get_second_department_by_first")
    public ResultInfo<List<StandardSecondDepartmentEntity>> getSecondDepartmentByFirst(@RequestParam("stdFirstDepId") Long stdFirstDepId) {
        List<StandardSecondDepartmentEntity> list = standardSecondDepartmentService.getSecondDepartmentByFirst(stdFirstDepId);
        return returnSucceed(list,ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 根据二级科室,查询一级科室
     * @param id
     * @return
     */
    @ApiOperation(value = "根据二级科室,查询一级科室")
    @GetMapping(value = "get_first_department_by_second")
    public ResultInfo<StandardSecondDepartmentVo> getFirstDepartmentBySecond(@RequestParam("id") Long id) {
        // The VO from the service is returned unchanged, including null when nothing matches.
        StandardSecondDepartmentVo standardSecondDepartment = standardSecondDepartmentService.getFirstDepartmentBySecond(id);
        return returnSucceed(standardSecondDepartment, ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
