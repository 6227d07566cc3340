/*
 * Serves hospital banners under /api/hospitalbanner. One endpoint saves a list of banner entities
 * in a single service call, and the other fetches the banners belonging to a given hospital id.
 * Both hand their input straight to HospitalBannerService and wrap the outcome in a success
 * ResultInfo through BaseController.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalBannerEntity;
import com.tormeria.hospital.server.service.HospitalBannerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/hospitalbanner")
@Api(tags = "医院banner管理")
public class HospitalBannerController extends BaseController {

    @Autowired
    private HospitalBannerService hospitalBannerService;

    /**
     * 保存医院banner
     * @param hospitalBanners
     * @return
     */
    @PostMapping("/save_hospital_banner")
    @ApiOperation(value = "编辑医院banner")
    public ResultInfo saveHospitalBanner(@RequestBody List<HospitalBannerEntity> hospitalBanners){
        // The whole list goes to the service in one call, and its result is not inspected, so the
        // endpoint reports success unless the call throws.
        hospitalBannerService.saveHospitalBanner(hospitalBanners);
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据医院id获取医院banner集合
     * @param hospitalId
     * @return
     */
    @GetMapping("/get_hospital_banner_list")
    @ApiOperation(value = "查询医院banner集合")
    public ResultInfo<List<HospitalBannerEntity>> getHospitalBannerList(@RequestParam("hospitalId") Long hospitalId){
        // The list from the service becomes the payload unchanged, with no filtering or ordering
        // done here.
        List<HospitalBannerEntity> list = hospitalBannerService.getBannerByHospitalId(hospitalId);
        return returnSucceed(list, ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
