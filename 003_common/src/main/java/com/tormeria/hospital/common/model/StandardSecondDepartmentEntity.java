/*
 * Data holder for a second-level standard department: a name and the id of the first-level
 * standard department it belongs to, beside the BaseEntity columns.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 标准二级科室
 */
public class StandardSecondDepartmentEntity extends BaseEntity {

    /**
     * 科室名称
     */
    private String name;

    /**
     * 标准一级科室id
     */
    private Long stdFirstDepId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStdFirstDepId() {
        return stdFirstDepId;
    }

    public void setStdFirstDepId(Long stdFirstDepId) {
        this.stdFirstDepId = stdFirstDepId;
    }
}
