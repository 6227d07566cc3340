/*
 * A hospital service record plus the name of the matching system service, held as a plain string
 * that this class never fills.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;

/**
 * 医院服务及其系统服务名称
 */
public class HospitalValidServiceVo extends HospitalServiceInfoEntity {

    /**
     * 系统服务名称
     */
    private String sysServiceName;

    public String getSysServiceName() {
        return sysServiceName;
    }

    public void setSysServiceName(String sysServiceName) {
        this.sysServiceName = sysServiceName;
    }
}
