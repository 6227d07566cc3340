/*
 * Data holder for one service a hospital offers: hospital id, service code, name and price, beside
 * the BaseEntity columns, with unchecked getters and setters.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;
import java.math.BigDecimal;

/**
 * 医院服务信息
 */
public class HospitalServiceInfoEntity extends BaseEntity {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 服务编码
     */
    private String serviceCode;

    /**
     * 服务名称
     */
    private String serviceName;

    /**
     * 价格
     */
    private BigDecimal price;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * The price is a BigDecimal, so amounts keep exact decimal digits; scale and sign are not
     * checked, and null is allowed.
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
