package com.tormeria.sysinfo.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.sysinfo.common.entity.HospitalPermissionsInfoEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the sysinfo hospital permissions: saved permissions stay in memory. A permission
 * without an account is refused.
 */
@Component
public class HospitalPermissionInfoClient {

    private final List<HospitalPermissionsInfoEntity> permissions = new CopyOnWriteArrayList<>();

    public ResultInfo save(HospitalPermissionsInfoEntity permission) {
        if (permission.getAccountViewId() == null || permission.getAccountViewId().trim().isEmpty()) {
            return new ResultInfo(ReturnCodeEnum.PARAMETER_ERROR.getValue(), "账号不能为空", null);
        }
        permissions.add(permission);
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), null);
    }

    public List<HospitalPermissionsInfoEntity> getPermissions() {
        return permissions;
    }
}
