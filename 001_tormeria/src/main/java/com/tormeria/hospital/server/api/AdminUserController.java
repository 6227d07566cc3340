/*
 * Exposes HTTP endpoints under /api/v1/adminuser for hospital administrator accounts. These cover
 * a credential check, lookup by viewId or by username and phone number, token update, and account
 * creation, plus endpoints to send a verification code, check it and set a new password. Each
 * handler passes its request parameters to the injected AdminUserService and wraps the result with
 * the returnSucceed or returnFailure helpers inherited from BaseController. Several handlers
 * choose between those helpers from the integer the service returns. Passwords are turned into MD5
 * hex digests here before creation and password update, so the service receives hashed values for
 * those two calls.
 */
package com.tormeria.hospital.server.api;

import com.tormeria.framework.api.BaseController;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;
import com.tormeria.hospital.server.service.AdminUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/adminuser")
@Api(tags = "医院管理员管理")
public class AdminUserController extends BaseController {

    /**
     * Every handler delegates to this service, and the controller holds no other state.
     */
    @Autowired
    private AdminUserService adminUserService;

    /**
     * 验证管理员账号
     * @param username
     * @param password
     * @return
     */
    @ApiOperation(value = "验证管理员账号")
    @GetMapping(value = "/checkadminuser")
    public ResultInfo<AdminUserVo> checkAdminUser(@RequestParam(value = "username") String username, @RequestParam(value = "password") String password){
        // The password is handed to the service as received, without the MD5 step that
        // saveAdminUser and updatePassword apply before their service calls.
        AdminUserVo adminUser = adminUserService.checkAdminUser(username, password);
        // adminUser is not checked here, so the reply is a success carrying whatever the service
        // returned.
        return returnSucceed(adminUser, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     * 根据viewId获取用户信息
     * @param viewId
     * @return
     */
    @ApiOperation(value = "根据viewId获取信息")
    @GetMapping(value = "/getadminuser")
    public ResultInfo<AdminUserEntity> getAdminUser(@RequestParam(value = "viewId") String viewId){
        AdminUserEntity adminUser = adminUserService.getAdminUserByViewId(viewId);
        return returnSucceed(adminUser, ReturnCodeEnum.SUCCEED.getDisplay());
    }

    /**
     *重新设置token
     * @return
     */
    @ApiOperation(value = "更新token")
    @PostMapping(value = "/updatetoken")
    public ResultInfo updateToken(@RequestParam(value = "id") Long id, @RequestParam(value = "token") String token){
        // The service's integer result decides the reply: 0 means failure, and any other value,
        // such as 1, means success.
        int update = adminUserService.updateToken(id, token);
        if (update != 0){
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
    }

    /**
     * 添加医院管理员
     * @param adminUser
     * @return
     */
    @ApiOperation(value = "添加医院管理员")
    @PostMapping("/save_user")
    public ResultInfo saveAdminUser(@RequestBody AdminUserEntity adminUser){
        // Replaces the submitted plain password with its MD5 digest, 32 lowercase hex characters,
        // so only the digest reaches the service.
        adminUser.setPassword(DigestUtils.md5Hex(adminUser.getPassword()));
        // A new viewId is always assigned here, replacing any viewId sent in the request body.
        adminUser.setViewId(UuidUtils.generateUUID());
        int insert = adminUserService.saveAdminUser(adminUser);
        // An insert result of 0 is the only failure case, and any other value is reported as
        // success.
        if (insert == 0) {
            return returnFailure(ReturnCodeEnum.FAILURE.getDisplay());
        }
        return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
    }


    /**
     * 发送修改密码验证码
     * @param phoneNum
     * @return
     */
    @ApiOperation(value = "发送修改密码验证码")
    @PostMapping("/send_check_code")
    public ResultInfo sendCheckCode(@RequestParam("phoneNum") String phoneNum){
        // The service answers with a ReturnCodeEnum value rather than a count, and only the
        // SUCCEED value yields a success reply.
        int state = adminUserService.sendCheckCode(phoneNum);
        if (state == ReturnCodeEnum.SUCCEED.getValue()) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        // Any other state is mapped back to its ReturnCodeEnum constant, so the client sees that
        // code's display text as the failure message.
        return returnFailure(ReturnCodeEnum.getByValue(state).getDisplay());
    }

    /**
     * 修改医院管理员密码
     * @param phoneNum
     * @param token
     * @param password
     * @return
     */
    @ApiOperation(value = "修改医院管理员密码")
    @PostMapping("/update_password")
    public ResultInfo updatePassword(@RequestParam("phoneNum") String phoneNum, @RequestParam("token") String token, @RequestParam("password") String password){
        // Only the new password is hashed before the call, while phoneNum and token go to the
        // service unchanged, and the returned state is read the same way as in sendCheckCode.
        int state = adminUserService.updatePassword(phoneNum, token, DigestUtils.md5Hex(password));
        if (state == ReturnCodeEnum.SUCCEED.getValue()) {
            return returnSucceed(ReturnCodeEnum.SUCCEED.getDisplay());
        }
        return returnFailure(ReturnCodeEnum.getByValue(state).getDisplay());
    }


    @ApiOperation("校验修改密码验证码")
    @PostMapping("/check_short_code")
    public ResultInfo checkShortMsgCode(@RequestParam("phoneNum") String phoneNum,
                                        @RequestParam("checkCode") String checkCode) {
        // The service builds the complete ResultInfo, so success or failure for this endpoint is
        // decided there, not by this controller.
        return adminUserService.checkShortMsgCode(phoneNum, checkCode);
    }

    @ApiOperation(value = "查询管理员账号信息")
    @GetMapping("/get_admin_user_info")
    public ResultInfo getAdminUserInfo(@RequestParam("username") String username, @RequestParam("phoneNum") String phoneNum) {
        // The entity is not checked, so the reply is a success with whatever the service returned
        // for this username and phone number pair.
        AdminUserEntity adminUserEntity = adminUserService.getAdminUserInfo(username, phoneNum);
        return returnSucceed(adminUserEntity, ReturnCodeEnum.SUCCEED.getDisplay());
    }
}
