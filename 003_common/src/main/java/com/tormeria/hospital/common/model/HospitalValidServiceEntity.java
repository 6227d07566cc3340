/*
 * Links a system service to a hospital and records that service's payment and settlement states.
 * The common fields come from BaseEntity. The service code and name sit beside the hospital id, so
 * a record describes one service enabled for one hospital. The two state fields are integer codes
 * whose meanings are not defined here, and both are left null until set.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

import java.io.Serializable;

/**
 * 医院服务信息
 */
public class HospitalValidServiceEntity extends BaseEntity implements Serializable {
    /**
     * 系统服务编码
     */
    private String serviceCode;

    /**
     * 系统服务名称
     */
    private String sysServiceName;

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 支付状态
     */
    private Integer payState;

    /**
     * 结算状态
     */
    private Integer settlement;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getSysServiceName() {
        return sysServiceName;
    }

    public void setSysServiceName(String sysServiceName) {
        this.sysServiceName = sysServiceName;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    /**
     * Links this service record to a hospital; any check that the hospital exists is left to the
     * caller.
     */
    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getPayState() {
        return payState;
    }

    /**
     * Integer code; boxed, so null separates "not set" from any real state.
     */
    public void setPayState(Integer payState) {
        this.payState = payState;
    }

    public Integer getSettlement() {
        return settlement;
    }

    /**
     * Also a boxed integer code, kept separate from the payment state.
     */
    public void setSettlement(Integer settlement) {
        this.settlement = settlement;
    }
}
