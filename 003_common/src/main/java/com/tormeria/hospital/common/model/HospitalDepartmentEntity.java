/*
 * Data holder for a department of one hospital. It ties the department's name and hospital id to a
 * first-level and a second-level standard department id and to the creating doctor's id;
 * BaseEntity supplies the id, status and timestamps, and every field has a plain getter and
 * setter.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 医院科室信息
 */
public class HospitalDepartmentEntity extends BaseEntity {

    /**
     * 科室名称
     */
    private String name;

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 标准一级科室id
     */
    private Long stdFirstDepId;

    /**
     * 标准二级科室id
     */
    private Long stdSecondDepId;

    /**
     * 创建人(医生id)
     */
    private Long creator;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Long getStdFirstDepId() {
        return stdFirstDepId;
    }

    /**
     * Nothing here checks that this id matches the first-level id of the chosen second-level
     * department; any pairing is stored.
     */
    public void setStdFirstDepId(Long stdFirstDepId) {
        this.stdFirstDepId = stdFirstDepId;
    }

    public Long getStdSecondDepId() {
        return stdSecondDepId;
    }

    public void setStdSecondDepId(Long stdSecondDepId) {
        this.stdSecondDepId = stdSecondDepId;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }
}
