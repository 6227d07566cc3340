/*
 * Exposes hospital records over REST under /api/v1/hospitalinfo: each handler binds query
 * parameters or a JSON body, hands the work to HospitalInfoService, and wraps what comes back with
 * BaseController's returnSucceed or returnFailure. Write handlers read the service's int result as
 * a status code: the value of ServiceCodeEnum.EXISTS means a duplicate, 0 means failure, and any
 * other value is success. Most list and search handlers first pass the optional district code
 * through translateDistCode, which turns a province-level or city-level six-digit code into a
 * SQL-style prefix pattern. A successful update also publishes the hospital's id and name to a
 * RabbitMQ topic exchange.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.framework.utils.StringUtil;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.HospitalDistVo;
import com.tormeria.hospital.common.vo.HospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalSearchVo;
import com.tormeria.hospital.common.vo.PfHospitalInfoVo;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api( tags = "医院信息管理")
@RestController
@RequestMapping("/api/v1/hospitalinfo")
public class HospitalInfoController extends BaseController {

    /**
     * Used only by the offline and online handlers, to log the message of a caught exception.
     */
    private static final Logger log = LoggerFactory.getLogger(HospitalInfoController.class);

    /**
     * Every handler in this controller delegates its work to this service.
     */
    @Autowired
    private HospitalInfoService hospitalInfoService;
    /**
     * Used only by updateHospitalInfo, to announce the hospital's name after a successful update.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;

    @ApiOperation("添加医院信息")
    @PostMapping("/save_hospitalinfo")
    public ResultInfo saveHospitalInfo(@RequestBody HospitalInfoEntity hospitalInfo) {
        // Status and view-video flag are both set to 1 whatever the request body carried, so a
        // client cannot create a hospital with other values for them.
        hospitalInfo.setStatus(1);
        hospitalInfo.setViewVideo(1);

        // The result is a status code, not an id. EXISTS is tested before 0, so a duplicate gets
        // its own message; any other value counts as success.
        int insert = hospitalInfoService.saveHospitalInfo(hospitalInfo);
        if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure(ServiceCodeEnum.EXISTS.getDisplay());
        } else if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("查询医院信息")
    @GetMapping("/{id}")
    public ResultInfo<HospitalInfoEntity> getHospitalInfo(@PathVariable("id") Long id) {
        // There is no not-found branch: whatever the service returns for this id, null included,
        // is sent back as a success.
        HospitalInfoEntity hospitalInfo = hospitalInfoService.getHospitalInfo(id);
        return returnSucceed(hospitalInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("查询医院详细信息")
    @GetMapping("/get_hospital_detail_info")
    public ResultInfo<HospitalInfoVo> getHospitalDetailInfo(@RequestParam("id") Long id) {
        HospitalInfoVo hospitalInfoVo = hospitalInfoService.getHospitalDetailInfo(id);
        return returnSucceed(hospitalInfoVo, ReturnCodeEnum.SUCCEED.getDisplay());
    }


    @ApiOperation("修改医院信息")
    @PostMapping("/update_hospitalinfo")
    public ResultInfo updateHospitalInfo(@RequestBody HospitalInfoEntity hospitalInfo ) {
        // Same result convention as saveHospitalInfo: the EXISTS value means a duplicate, 0 means
        // failure.
        int update = hospitalInfoService.updateHospitalInfo(hospitalInfo);
        if (update == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure(ServiceCodeEnum.EXISTS.getDisplay());
        } else if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        // Reached only after a successful update. The message takes the id and name from the
        // request body, so it carries what the client sent, and a body without a name publishes a
        // null name.
        Map<String,Object> map = new HashMap<>();
        map.put("hospitalId",hospitalInfo.getId());
        map.put("hospitalName",hospitalInfo.getName());
        // Sent to exchange_topic_inform with routing key inform_hospital_name; the template's
        // message converter serializes the map. An exception thrown while sending is not caught
        // here, so it leaves the handler after the update has already been stored.
        rabbitTemplate.convertAndSend("exchange_topic_inform", "inform_hospital_name", map);
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("删除医院信息")
    @PostMapping("/delete_hospitalinfo")
    public ResultInfo deleteHospitalInfo(@RequestParam("id")  Long id) {
        // Delete has no duplicate case; only a result of 0 is treated as failure.
        int delete = hospitalInfoService.deleteHospitalInfo(id);
        if (delete == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("下线医院信息")
    @PostMapping("/down_hospitalinfo")
    public ResultInfo downHospitalInfo(@RequestParam("id")  Long id) {
        // The service signals failure by throwing rather than by a return code. The exception's
        // own message is logged and is also returned to the client as the failure text.
        try {
            hospitalInfoService.downHospitalInfo(id);
        } catch (Exception e) {
            log.error(e.getMessage());
            return returnFailure(e.getMessage());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("上线医院信息")
    @PostMapping("/up_hospitalinfo")
    public ResultInfo upHospitalInfo(@RequestParam("id")  Long id) {
        // Unlike downHospitalInfo, the exception message is only logged, and the client gets the
        // generic failure text.
        try {
            hospitalInfoService.upHospitalInfo(id);
        } catch (Exception e) {
            log.error(e.getMessage());
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("根据tKey获取医院id")
    @GetMapping("/get_hospitalinfo")
    public ResultInfo<HospitalInfoEntity> getHospitalInfoBytKey(@RequestParam("tKey") String tKey) {
        // As with the id lookup, a missing match is still returned as a success with whatever the
        // service yields.
        HospitalInfoEntity hospitalInfo = hospitalInfoService.getHospitalInfoBytKey(tKey);
        return returnSucceed(hospitalInfo, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("获取医联体医院信息")
    @GetMapping("/get_union_hospitalinfo")
    public ResultInfo<List<HospitalInfoEntity>> getSelectedHospitalInfo(@RequestParam("ids") String ids,
                                                                        @RequestParam(value = "searchParam", required = false) String searchParam){
        // ids is a comma-separated list. For example, "12,,abc,7,-3" gives [12, 7], because empty,
        // non-numeric and signed pieces are skipped silently. A run of digits too long for a long
        // makes parseLong throw.
        String[] splitIds = ids.split(",");
        List<Long> idList = new ArrayList <>();
        for (String id : splitIds) {
            // The length check comes first, so an empty piece, such as the one between two
            // adjacent commas, never reaches the numeric test or parseLong.
            if (id.length() > 0 && StringUtils.isNumeric(id)) {
                idList.add(Long.parseLong(id));
            }
        }
        // If no usable id remains, the request is rejected as a parameter error and the service is
        // never called with an empty list.
        if (idList.size() > 0) {
            List<HospitalInfoEntity> list = hospitalInfoService.getUnionHospitalInfo(idList, searchParam);
            return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
        }

        return returnFailure(ReturnCodeEnum.PARAMETER_ERROR.getDisplay());
    }

    @ApiOperation("通过id集获取医院key为id的map")
    @PostMapping("/get_hospital_info_map")
    public ResultInfo<Map<Long, HospitalInfoEntity>> getHospitalInfoMap (@RequestBody List<Long> ids) {
        // An empty list is rejected up front. A missing body never gets here, because @RequestBody
        // is required by default and Spring rejects the request during binding.
        if (ids.size() == 0) {
            return returnFailure(ReturnCodeEnum.PARAMETER_ERROR.getDisplay());
        }
        Map<Long, HospitalInfoEntity> map = hospitalInfoService.getHospitalInfoMap(ids);
        return returnSucceed(map, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("添加app医院信息")
    @PostMapping("/save_app_hospitalinfo")
    public ResultInfo saveAppHospitalInfo(@RequestParam("hospitalName") String hospitalName,
                                          @RequestParam(value = "distCode", required = false) String distCode,
                                          @RequestParam("doctorId") Long doctorId) {

        int insert = hospitalInfoService.saveAppHospitalInfo(hospitalName, distCode, doctorId);
        if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure(ServiceCodeEnum.EXISTS.getDisplay());
        } else if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        // Unlike the other save handlers, the service's raw int result goes back to the caller as
        // response data.
        return returnSucceed(insert, ReturnCodeEnum.SUCCEED.getDisplay());
    }


    @ApiOperation("根据地区code查询医院列表")
    @GetMapping("/get_hospital_list")
    public ResultInfo<List<HospitalInfoEntity>> getHospitalInfoList(
            @RequestParam(value = "distCode", required = false) String distCode) {
        // A null or blank district code reaches the service unchanged, so the service decides what
        // an absent filter means.
        List<HospitalInfoEntity> list = hospitalInfoService.getHospitalInfoList(translateDistCode(distCode));
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("医院管理查询医院信息列表")
    @GetMapping("get_hospital_info_list")
    public ResultInfo<List<HospitalInfoVo>> getHospitalList(@RequestParam(value = "searchParam", required = false) String searchParam,
                                                            @RequestParam(value = "distCode", required = false) String distCode,
                                                            @RequestParam(value = "status", required = false) Integer status,
                                                            @RequestParam(value = "page", defaultValue = "1") int page,
                                                            @RequestParam(value = "size", defaultValue = "20") int size) {
        // status may be null when the parameter is omitted. page and size default to 1 and 20 when
        // the client leaves them out.
        PageResult<HospitalInfoVo> pageResult = hospitalInfoService.getHospitalList(searchParam, translateDistCode(distCode), status, page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("医生完善资料获取医院")
    @GetMapping("/get_doctor_hospital_info")
    public ResultInfo<List<HospitalInfoEntity>> getHospitalListByCreator(@RequestParam("doctorId") Long doctorId,
                                                                         @RequestParam("page") int page,
                                                                         @RequestParam("size") int size,
                                                                         @RequestParam(value = "searchParam", required = false) String searchParam,
                                                                         @RequestParam(value = "distCode", required = false) String distCode){
        // Here page and size are required parameters with no defaults, unlike the other paged
        // endpoints.
        PageResult<HospitalInfoEntity> pageResult = hospitalInfoService.getHospitalListByCreator(searchParam,translateDistCode(distCode),doctorId, page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("审核医院信息")
    @PostMapping("/check_hospital_info")
    public ResultInfo checkHospitalInfo(@RequestParam("id") Long id ,
                                        @RequestParam("doctorId") Long doctorId){
        // The service returns an id, and 0 means the check failed. The == 0L comparison unboxes
        // checkedId, so a null from the service would throw NullPointerException.
        Long checkedId = hospitalInfoService.checkHospitalInfo(id, doctorId);
        if (checkedId == 0L){
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(checkedId, ReturnCodeEnum.SUCCEED.getDisplay());
    }


    @ApiOperation("获取医院列表")
    @GetMapping("/get_app_hospital_list")
    public ResultInfo getAppHospitalList(@RequestParam(value = "searchParam", required = false) String searchParam,
                                         @RequestParam(value = "distCode", required = false) String distCode,
                                         @RequestParam(value = "page", defaultValue = "1") int page,
                                         @RequestParam(value = "size", defaultValue = "20") int size){
        // The search text and the translated district code are passed together to one service
        // query, paged from 1 with 20 rows by default.
        PageResult<List<HospitalDistVo>> pageResult = hospitalInfoService.getAppHospitalList(searchParam, translateDistCode(distCode), page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("条件筛选医院信息")
    @GetMapping("/search_hospital_info")
    public ResultInfo searchHospitalInfo(HospitalSearchVo hospitalSearchVo,
    										@RequestParam("page") int page,
    										@RequestParam("size") int size){
    	// hospitalSearchVo is bound from query parameters, not a JSON body. Its district code is
    	// rewritten in place before the search runs.
    	hospitalSearchVo.setDistCode(translateDistCode(hospitalSearchVo.getDistCode()));
    	PageResult<List<HospitalInfoEntity>> pageResult = hospitalInfoService.searchHospitalInfo(hospitalSearchVo, page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("根据名称查询医院")
    @GetMapping("/get_hospital_by_name")
    public ResultInfo<HospitalInfoEntity> getHospitalByName(@RequestParam("name") String name) {
        // The name is passed exactly as received. Any matching, such as exact or partial, is done
        // inside the service.
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoService.getHospitalByName(name);
        return returnSucceed(hospitalInfoEntity, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("超管查询医院信息列表")
    @GetMapping("get_admin_hospital_list")
    public ResultInfo<List<HospitalInfoVo>> getAdminHospitalList(@RequestParam(value = "searchParam", required = false) String searchParam,
                                                                 @RequestParam("userViewId") String userViewId,
                                                                 @RequestParam(value = "distCode", required = false) String distCode,
                                                                 @RequestParam(value = "status", required = false) Integer status,
                                                                 @RequestParam(value = "page", defaultValue = "1") int page,
                                                                 @RequestParam(value = "size", defaultValue = "20") int size) {
        // userViewId is required and is passed last, after the same filters and paging that
        // getHospitalList uses.
        PageResult<HospitalInfoVo> pageResult = hospitalInfoService.getAdminHospitalList(searchParam,
                translateDistCode(distCode), status, page, size, userViewId);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("超管查询地区医院列表")
    @GetMapping("/get_admin_hospital")
    public ResultInfo<List<HospitalInfoEntity>> getAdminHospitalInfo(@RequestParam(value = "distCode", required = false) String distCode,
                                                                         @RequestParam("userViewId") String userViewId) {
        // Same district translation as the other lists, plus the required userViewId.
        List<HospitalInfoEntity> list = hospitalInfoService.getAdminHospitalInfo(translateDistCode(distCode), userViewId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }
    
    @ApiOperation("医生下单获取医院列表")
    @GetMapping("/get_doctor_hospital_list")
    public ResultInfo<List<HospitalInfoEntity>> getDoctorHospitalList(@RequestParam(value = "distCode", required = false) String distCode,
    																  @RequestParam("hospitalId") Long hospitalId){
    	 // This handler does not translate the district code, so the service receives the raw
    	 // six-digit value. A null list becomes a parameter error, while an empty list is still a
    	 // success.
    	 List<HospitalInfoEntity> list = hospitalInfoService.getDoctorHospitalList(distCode, hospitalId);
    	 if(list != null) {
    		 return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    	 }
    	return returnFailure(ReturnCodeEnum.PARAMETER_ERROR.getDisplay()); 
    }
    
    /**
     * 将6位地区码转换为前缀匹配模式：省级码（第3、4位为0）取前2位，市级码（第5、6位为0）取前4位，后接"%"
     */
    private String translateDistCode(String distCode){
    	    	
    	// Worked examples: 110000 becomes "11%", 110100 becomes "1101%", and 110101 comes back
    	// unchanged. The province test runs first, so 110000 matches it before the city test can.
    	// A value that fails this guard, such as a five-character code, is returned as given.
    	if(!StringUtil.isBlank(distCode) && distCode.length() == 6) {
    		if(distCode.charAt(2) == '0' && distCode.charAt(3) == '0') {
    			distCode = distCode.substring(0,2) + "%";
    		} else if(distCode.charAt(4) == '0' && distCode.charAt(5) == '0') {
    			distCode = distCode.substring(0,4) + "%";
    		}
    	}
    	return distCode;
    }

    @ApiOperation("创建皮肤ct医院")
    @PostMapping("/save_pf_hospital")
    public ResultInfo savePfHospitalInfo(@RequestBody PfHospitalInfoVo pfHospitalInfoVo) {
        // Skin-CT hospitals are forced to status 1, view-video flag 1 and template 2, overriding
        // anything in the body.
        pfHospitalInfoVo.setStatus(1);
        pfHospitalInfoVo.setViewVideo(1);
        pfHospitalInfoVo.setTemplate(2L);

        int insert = hospitalInfoService.savePfHospitalInfo(pfHospitalInfoVo);
        // The negated PARAMETER_ERROR value is a separate result code meaning that the main
        // hospital of the skin-CT union is not configured. It is tested before the duplicate and
        // failure codes.
        if (insert == -ReturnCodeEnum.PARAMETER_ERROR.getValue()) {
            return returnFailure("皮肤ct医联体主医院未配置");
        }
        if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure(ServiceCodeEnum.EXISTS.getDisplay());
        } else if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        // As in saveAppHospitalInfo, the service's raw result is returned as response data on
        // success.
        return returnSucceed(insert, ReturnCodeEnum.SUCCEED.getDisplay());
    }







}
