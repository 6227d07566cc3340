/*
 * Hospital record extended with values prepared for display: city, readable names for type and
 * level, and counts of departments, doctors and connected services. All of these are plain text
 * fields set by callers.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalInfoEntity;

public class HospitalInfoVo extends HospitalInfoEntity {
    /**
     * 市
     */
    private String city;

    /**
     * 医院属性名称
     */
    private String hosTypeName;

    /**
     * 医院等级名称
     */
    private String hospitalLevelName;

    /**
     * 科室数量
     */
    private String departmentNum;
    /**
     * 医生数量
     */
    private String doctorNum;
    /**
     * 接入服务数量
     */
    private String serviceNum;


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHosTypeName() {
        return hosTypeName;
    }

    public void setHosTypeName(String hosTypeName) {
        this.hosTypeName = hosTypeName;
    }

    public String getHospitalLevelName() {
        return hospitalLevelName;
    }

    public void setHospitalLevelName(String hospitalLevelName) {
        this.hospitalLevelName = hospitalLevelName;
    }

    /**
     * The counts are held as Strings, unlike the Integer doctor count in the department view, so
     * callers must format them and must parse them before doing arithmetic.
     */
    public String getDepartmentNum() {
        return departmentNum;
    }

    public void setDepartmentNum(String departmentNum) {
        this.departmentNum = departmentNum;
    }

    public String getDoctorNum() {
        return doctorNum;
    }

    public void setDoctorNum(String doctorNum) {
        this.doctorNum = doctorNum;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }
}
