package com.tormeria.doctor.common;

import java.io.Serializable;

/**
 * Stand-in for the doctor service: one doctor, read from the stub data file.
 */
public class DoctorDetailInfoEntity implements Serializable {

    /**
     * 医生id
     */
    private Long doctorId;

    /**
     * 姓名
     */
    private String name;

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 科室id
     */
    private Long departmentId;

    /**
     * 状态 1:上线 2:下线
     */
    private Integer status;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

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

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
