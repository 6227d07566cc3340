package com.tormeria.sysinfo.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the sysinfo service: a hospital an account may manage.
 */
public class HospitalPermissionsInfoEntity implements Serializable {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 平台账号
     */
    private String accountViewId;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getAccountViewId() {
        return accountViewId;
    }

    public void setAccountViewId(String accountViewId) {
        this.accountViewId = accountViewId;
    }
}
