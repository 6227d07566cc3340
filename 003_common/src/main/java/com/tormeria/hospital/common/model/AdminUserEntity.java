/*
 * Plain data holder for a hospital administrator account. BaseEntity supplies the id, status and
 * timestamps. This class adds the public view id, login name, password, phone, login token and
 * owning hospital id, each read and written through a matching getter and setter with no checks.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 医院管理员
 */
public class AdminUserEntity extends BaseEntity {

    /**
     * 对外标识
     */
    private String viewId;

    /**
     * 用户名
     */
    private String username;

    /**
     * 密码(MD5)
     */
    private String password;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 登录token
     */
    private String token;

    /**
     * 医院id
     */
    private Long hospitalId;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value as given; nothing here hashes it, so a caller keeping the field's MD5 rule
     * must hash first.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }
}
