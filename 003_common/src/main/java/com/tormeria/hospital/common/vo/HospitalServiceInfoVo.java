/*
 * Extends HospitalValidServiceEntity with a group code and a group name; this Integer code differs
 * in type from the String group code of SystemServiceInfoEntity.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalValidServiceEntity;

/**
 * 医院开通的服务组
 */
public class HospitalServiceInfoVo extends HospitalValidServiceEntity {

    /**
     * 服务组code
     */
    private Integer code;

    /**
     * 服务组名称
     */
    private String name;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
