package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.AdminUserClient;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

@Component
public class AdminUserError implements FallbackFactory<AdminUserClient> {

    @Override
    public AdminUserClient create(Throwable throwable) {
        return new AdminUserClient() {
            @Override
            public ResultInfo<AdminUserVo> checkAdminUser(String username, String password) {
                return ClientErrorUtil.byError(throwable, "service-hospital");
            }

            @Override
            public ResultInfo<AdminUserEntity> getAdminUser(String viewId) {
                return ClientErrorUtil.byError(throwable, "service-hospital");
            }

            @Override
            public ResultInfo updateToken(Long adminId, String token) {
                // No token is saved on this path, and the caller only gets the error result.
                return ClientErrorUtil.byError(throwable, "service-hospital");
            }
        };
    }
}
