/*
 * Data holder for a first-level standard department, adding only a display name to the BaseEntity
 * columns.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 标准一级科室
 */
public class StandardFirstDepartmentEntity extends BaseEntity {

    /**
     * 科室名称
     */
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
