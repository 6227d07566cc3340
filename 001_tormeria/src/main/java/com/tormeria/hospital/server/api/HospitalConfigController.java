/*
 * Handles hospital configuration records under /api/v1/hospitalconfig. It creates and updates a
 * record, reads one by its own id or by hospital id, and fetches a WeChat JS-SDK signature for a
 * page URL and hospital. Handlers forward request data to HospitalConfigService and convert its
 * result into a ResultInfo through BaseController's returnSucceed and returnFailure. Creation and
 * update read the service's integer result to choose between success and failure, while the read
 * endpoints always reply with success.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalConfigEntity;
import com.tormeria.hospital.common.model.WxJsapiSignature;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/hospitalconfig")
@Api(tags = "医院配置管理")
public class HospitalConfigController extends BaseController {

    @Autowired
    private HospitalConfigService hospitalConfigService;

    /**
     * 保存医院配置
     * @param hospitalConfigEntity
     * @return
     */
    @ApiOperation(value = "添加医院配置")
    @PostMapping("/save_hospital_config")
    public ResultInfo saveHospitalConfig(@RequestBody HospitalConfigEntity hospitalConfigEntity) {
        // Every new config is saved with status 1, overriding any status in the request body.
        hospitalConfigEntity.setStatus(1);
        int insert = hospitalConfigService.saveHospitalConfig(hospitalConfigEntity);
        // The service's return is either a status code or a count. The EXISTS code is tested first
        // and answered with its own message, 0 means nothing was saved, and any other value is
        // success.
        if (insert == ServiceCodeEnum.EXISTS.getValue()) {
            return returnFailure(ServiceCodeEnum.EXISTS.getDisplay());
        } else if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());

    }


    /**
     * 根据id获取医院配置
     * @param id
     * @return
     */
    @ApiOperation(value = "查询医院配置")
    @GetMapping("/{id}")
    public ResultInfo<HospitalConfigEntity> getHospitalConfig(@PathVariable("id") Long id) {
        // Looks up by the config's own id taken from the path, as in /api/v1/hospitalconfig/5, and
        // returns the result as a success without a null check.
        HospitalConfigEntity hospitalConfig = hospitalConfigService.getHospitalConfig(id);
        return returnSucceed(hospitalConfig, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 修改配置
     * @param hospitalConfigEntity
     * @return
     */
    @ApiOperation(value = "修改医院配置")
    @PostMapping("/update_hospital_config")
    public ResultInfo updateHospitalConfig(@RequestBody HospitalConfigEntity hospitalConfigEntity) {
        // Unlike save, status is left as the client sent it, and only a result of 0 counts as
        // failure.
        int update = hospitalConfigService.updateHospitalConfig(hospitalConfigEntity);
        if (update == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据医院id查询配置
     * @param hospitalId
     * @return
     */
    @ApiOperation(value = "根据医院id查询配置")
    @GetMapping("/get_hospital_config_info")
    public ResultInfo<HospitalConfigEntity> getConfigByHospitalId(@RequestParam("hospitalId") Long hospitalId) {
        // Looks up by the owning hospital's id rather than the config id used by
        // getHospitalConfig.
        HospitalConfigEntity hospitalConfig = hospitalConfigService.getConfigByHospitalId(hospitalId);
        return returnSucceed(hospitalConfig, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    @ApiOperation(value = "查询医院微信签名")
    @GetMapping("/getWxSignature")
    public ResultInfo getWxSignature(@RequestParam("url") String url, @RequestParam("hospitalId") Long hospitalId) {
        // The page URL and hospital id go to the service, which builds the WxJsapiSignature, and
        // this controller only wraps it in a success reply.
        WxJsapiSignature wxJsapiSignature = hospitalConfigService.getWxSignature(url, hospitalId);
        return returnSucceed(wxJsapiSignature, ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
