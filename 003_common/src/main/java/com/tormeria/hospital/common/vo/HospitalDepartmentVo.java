/*
 * Hospital department record extended with the display names of its mapped standard first- and
 * second-level departments and a doctor count. These extra fields are filled by callers and hold
 * nothing until set.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalDepartmentEntity;

/**
 * 医院科室信息扩展模型
 */
public class HospitalDepartmentVo extends HospitalDepartmentEntity {

    /**
     * 标准一级科室名称
     */
    private String standardFirstDepName;

    /**
     * 标准二级科室名称
     */
    private String standardSecondDepName;


    /**
     * Boxed, so it reads null rather than zero when no count was filled.
     */
    private Integer doctorNum;

    public Integer getDoctorNum() {
        return doctorNum;
    }

    public void setDoctorNum(Integer doctorNum) {
        this.doctorNum = doctorNum;
    }

    public String getStandardFirstDepName() {
        return standardFirstDepName;
    }

    public void setStandardFirstDepName(String standardFirstDepName) {
        this.standardFirstDepName = standardFirstDepName;
    }

    public String getStandardSecondDepName() {
        return standardSecondDepName;
    }

    public void setStandardSecondDepName(String standardSecondDepName) {
        this.standardSecondDepName = standardSecondDepName;
    }
}
