/*
 * Holds the five values of a WeChat JS-SDK signature: app id, timestamp, nonce, signature and url.
 * The only constructor sets all five at once, and each can then be read or replaced on its own. It
 * does not extend BaseEntity, so it has no id, status or timestamps.
 */
package com.tormeria.hospital.common.model;

import java.io.Serializable;

/**
 * 微信JS-SDK签名
 */
public class WxJsapiSignature implements Serializable {

    private String appId;

    private Long timestamp;

    private String nonceStr;

    private String signature;

    private String url;

    /**
     * Arguments are stored as given, with no null checks; there is no no-argument constructor, so
     * tools that create objects through one cannot build this class.
     */
    public WxJsapiSignature(String appId, Long timestamp, String nonceStr, String signature, String url) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.nonceStr = nonceStr;
        this.signature = signature;
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
