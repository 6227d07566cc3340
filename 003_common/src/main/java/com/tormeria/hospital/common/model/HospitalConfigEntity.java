/*
 * Data holder for one hospital's official account settings: hospital id, app id, app secret and
 * redirect address, added to the BaseEntity columns through unchecked getter and setter pairs.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 医院配置信息
 */
public class HospitalConfigEntity extends BaseEntity {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 公众号appId
     */
    private String appId;

    /**
     * 公众号secret
     */
    private String appSecret;

    /**
     * 回调地址
     */
    private String redirectUrl;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the secret exactly as stored; this class does no masking.
     */
    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The address is taken as given, with no format check.
     */
    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
