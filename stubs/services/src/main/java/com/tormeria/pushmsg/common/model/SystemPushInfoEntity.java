package com.tormeria.pushmsg.common.model;

import java.io.Serializable;

/**
 * Stand-in for the push service: one app push message, sent through RabbitMQ.
 */
public class SystemPushInfoEntity implements Serializable {

    /**
     * 接收人
     */
    private Long userId;

    /**
     * 接收人类型
     */
    private Integer userType;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 推送编码
     */
    private Integer pushCode;

    /**
     * 业务类型
     */
    private Integer businessType;

    /**
     * 业务主键
     */
    private Long businessKey;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getPushCode() {
        return pushCode;
    }

    public void setPushCode(Integer pushCode) {
        this.pushCode = pushCode;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Long getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(Long businessKey) {
        this.businessKey = businessKey;
    }
}
