/*
 * Standard second-level department record extended with the name of its parent first-level
 * department, for display without a second lookup.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;

/**
 * 标准二级科室扩信息
 */
public class StandardSecondDepartmentVo extends StandardSecondDepartmentEntity {
    /**
     * 标准一级科室名称
     */
    private String standardFirstDepName;

    public String getStandardFirstDepName() {
        return standardFirstDepName;
    }

    public void setStandardFirstDepName(String standardFirstDepName) {
        this.standardFirstDepName = standardFirstDepName;
    }
}
