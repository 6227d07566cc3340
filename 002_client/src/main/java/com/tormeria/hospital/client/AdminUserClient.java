package com.tormeria.hospital.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;

import com.tormeria.hospital.client.error.AdminUserError;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * HIS 医院管理端调用
 *
 */
@FeignClient(name = "service-hospital", fallbackFactory = AdminUserError.class)
public interface AdminUserClient {

    /**
     * 校验用户信息
     * @return
     */
    @GetMapping("/api/v1/adminuser/checkadminuser")
    ResultInfo<AdminUserVo> checkAdminUser(@RequestParam(value = "username") String username,
                                               @RequestParam(value = "password") String password);

    /**
     * 获取管理员信息
     * @param viewId
     * @return
     */
    @GetMapping("/api/v1/adminuser/getadminuser")
    ResultInfo<AdminUserEntity> getAdminUser(@RequestParam(value = "viewId") String viewId);

    /**
     * 更新用户token
     * @return
     */
    @PostMapping("/api/v1/adminuser/updatetoken")
    ResultInfo updateToken(@RequestParam(value = "id") Long id,
                           @RequestParam(value = "token") String token);
}
