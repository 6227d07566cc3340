/*
 * Manages hospital announcements over REST under /api/v1/hospital_notice. Each handler forwards to
 * HospitalNoticeInfoService and wraps the result with BaseController's success or failure helpers.
 * The save, update and delete handlers treat a service result of 0 as failure and any other value
 * as success. Read handlers return whatever the service yields as a success. There are separate
 * lists for the user side, the doctor side and a paged admin view.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalNoticeInfoEntity;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.server.service.HospitalNoticeInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api( tags = "医院公告管理")
@RestController
@RequestMapping("/api/v1/hospital_notice")
public class HospitalNoticeInfoController extends BaseController {

    @Autowired
    private HospitalNoticeInfoService hospitalNoticeInfoService;

    @ApiOperation("添加医院公告")
    @PostMapping("/save_hospital_noticeinfo")
    public ResultInfo saveHospitalNoticeInfo(@RequestBody HospitalNoticeInfoEntity hospitalNoticeInfo) {
        // delFlag is forced to 1 on every new notice, overriding any value in the request body.
        hospitalNoticeInfo.setDelFlag(1);
        int insert = hospitalNoticeInfoService.saveHospitalNoticeInfo(hospitalNoticeInfo);
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("查询医院公告")
    @GetMapping("get_hospital_noticeinfo/{id}")
    public ResultInfo<HospitalNoticeInfoEntity> getHospitalNoticeInfo(@PathVariable("id") Long id) {
        HospitalNoticeInfoEntity hospitalNoticeInfo = hospitalNoticeInfoService.getHospitalNoticeInfo(id);
        return returnSucceed(hospitalNoticeInfo,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("修改公告信息")
    @PostMapping("update_hospital_noticeinfo")
    public ResultInfo updateHospitalNoticeInfo(HospitalNoticeInfoEntity hospitalNoticeInfo) {
        int update = hospitalNoticeInfoService.updateHospitalNoticeInfo(hospitalNoticeInfo);
        if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("删除公告")
    @PostMapping("delete_hospital_noticeinfo")
    public ResultInfo deleteHospitalNoticeInfo(@RequestParam("id") Long id) {
        // A result of 0 from the service, for example when nothing matched the id, is reported as
        // a failure.
        int delete = hospitalNoticeInfoService.deleteHospitalNoticeInfo(id);
        if (delete == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("用户端医院公告列表")
    @GetMapping("get_hospital_user_notice")
    public ResultInfo<List<HospitalNoticeInfoEntity>> getHospitalUserNotice(@RequestParam("hospitalId") Long hospitalId) {
        // The user-side and doctor-side lists take the same hospitalId but use separate service
        // queries. Neither is paged.
        List<HospitalNoticeInfoEntity> list = hospitalNoticeInfoService.getHospitalUserNotice(hospitalId);
        return returnSucceed(list,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("医生端医院公告列表")
    @GetMapping("get_hospital_doctor_notice")
    public ResultInfo<List<HospitalNoticeInfoEntity>> getHospitalDoctorNotice(@RequestParam("hospitalId") Long hospitalId) {
        List<HospitalNoticeInfoEntity> list = hospitalNoticeInfoService.getHospitalDoctorNotice(hospitalId);
        return returnSucceed(list,ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation("管理端医院公告列表")
    @GetMapping("/get_hospital_notice_list")
    public ResultInfo<PageResult> getHospitalNoticeList(SearchParamVo searchParam,
                                                        @RequestParam("page") int page,
                                                        @RequestParam("size") int size){
        // searchParam is bound from query parameters, and page and size are required. The raw
        // PageResult from the service is returned as the response data.
        PageResult pageResult = hospitalNoticeInfoService.getHospitalNoticeList(searchParam, page, size);
        return returnSucceed(pageResult, ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
