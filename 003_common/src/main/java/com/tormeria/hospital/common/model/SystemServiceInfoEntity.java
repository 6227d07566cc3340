/*
 * Data holder for a system service definition: name, service code, type and group code beside the
 * BaseEntity columns, all with unchecked getters and setters.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 系统服务配置
 */
public class SystemServiceInfoEntity extends BaseEntity {

    /**
     * 服务名称
     */
    private String name;

    /**
     * 服务编码
     */
    private String serviceCode;

    /**
     * 服务类型 1:个人服务 2:医院服务
     */
    private Integer type;

    /**
     * 服务分组code
     */
    private String group;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * GROUP is a reserved word in SQL, so any mapping that builds a column name from this field
     * must quote it.
     */
    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
