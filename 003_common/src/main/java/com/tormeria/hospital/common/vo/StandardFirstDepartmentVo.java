/*
 * Standard first-level department record extended with two child lists, its standard second-level
 * departments and the hospital departments tied to it. This lets one object carry the department
 * tree for display. Both lists are null until a caller sets them, so readers must not assume an
 * empty list.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;

import java.util.List;

/**
 * 科室信息
 */
public class StandardFirstDepartmentVo extends StandardFirstDepartmentEntity {

    /**
     * Hospital departments linked to this first-level department, kept apart from the standard
     * second-level list.
     */
    private List<HospitalDepartmentEntity> hospitalDepartmentList;

    //二级
    private List<StandardSecondDepartmentEntity> standardSecondDepartmentList;

    /**
     * Returns the stored list reference itself; changes through it affect this object.
     */
    public List<StandardSecondDepartmentEntity> getStandardSecondDepartmentList() {
        return standardSecondDepartmentList;
    }

    public void setStandardSecondDepartmentList(List<StandardSecondDepartmentEntity> standardSecondDepartmentList) {
        this.standardSecondDepartmentList = standardSecondDepartmentList;
    }

    public List<HospitalDepartmentEntity> getHospitalDepartmentList() {
        return hospitalDepartmentList;
    }

    public void setHospitalDepartmentList(List<HospitalDepartmentEntity> hospitalDepartmentList) {
        this.hospitalDepartmentList = hospitalDepartmentList;
    }
}
