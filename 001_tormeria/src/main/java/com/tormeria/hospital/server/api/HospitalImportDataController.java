/*
 * Imports hospital data in bulk. One endpoint parses an uploaded Excel file into
 * HospitalImportDataEntity rows through EasyPoiUtil and returns the list that
 * HospitalImportDataService produces from them. The other triggers the service's
 * divertHospitalData step with no input.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalImportDataEntity;
import com.tormeria.hospital.server.service.HospitalImportDataService;
import com.tormeria.hospital.server.util.EasyPoiUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 医院信息导入接口层
 */
@RestController
@Api(tags = "医院信息导入管理")
@RequestMapping("/api/import_date")
public class HospitalImportDataController extends BaseController {

    @Autowired
    private HospitalImportDataService hospitalImportDataService;


    /**
     * 导入医院科室信息
     *
     * @param file
     * @return
     * @throws Exception
     */
    @ApiOperation(value = "导入医院科室信息")
    @PostMapping(value = "/hospital_info")
    public ResultInfo importHospitalInfoData(MultipartFile file) throws Exception {
        // Parsing errors are not caught here; they propagate through the declared throws
        // Exception.
        List<HospitalImportDataEntity> list = EasyPoiUtil.importExcel(file, 1, 0, HospitalImportDataEntity.class);
        List<HospitalImportDataEntity> resultList = hospitalImportDataService.importHospitalInfoData(list);
        return returnSucceed(resultList, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @PostMapping("/divert_hospital_data")
    public ResultInfo divertHospitalData() {
        // Any exception is printed and turned into a generic failure, so the caller gets no detail
        // about the cause.
        try {
            hospitalImportDataService.divertHospitalData();
        } catch (Exception e) {
            e.printStackTrace();
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }

        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
