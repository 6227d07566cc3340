/*
 * Row model for importing basic hospital data from a spreadsheet through easypoi. Each field
 * tagged with @Excel is filled from the column whose header text equals the annotation's name, so
 * renaming a header in the sheet or in the annotation silently leaves that field null. Every
 * imported value, including level, district and type, arrives as raw text and is not converted
 * here into the numeric codes used elsewhere, such as in the search parameters.
 */
package com.tormeria.hospital.common.model;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.afterturn.easypoi.excel.annotation.ExcelTarget;

import java.io.Serializable;

/**
 * 基础医院信息
 */
@ExcelTarget("HospitalImportDataEntity")
public class HospitalImportDataEntity implements Serializable {

    private Long id;
    /**
     * 医院名称
     */
    @Excel(name = "医院名称")
    private String hospitalName;


    /**
     * 医院等级
     */
    @Excel(name = "医院等级")
    private String hospitalLevel;


    /**
     * 区县
     */
    @Excel(name = "区县")
    private String distCode;


    /**
     * 医院类型
     */
    @Excel(name = "医院类型")
    private String hosType;

    /**
     * 详细地址
     */
    @Excel(name = "详细地址")
    private String location;



    /**
     * 医院科室
     */
    @Excel(name = "医院科室")
    private String hospitalDepartment;

    /**
     * 标准二级科室
     */
    @Excel(name = "标准二级科室")
    private String standardSecondDepartment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Holds the district text exactly as typed in the sheet, not a validated code.
     */
    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHosType() {
        return hosType;
    }

    public void setHosType(String hosType) {
        this.hosType = hosType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHospitalDepartment() {
        return hospitalDepartment;
    }

    public void setHospitalDepartment(String hospitalDepartment) {
        this.hospitalDepartment = hospitalDepartment;
    }

    /**
     * Carries the standard second-level department name as free text, so a caller must match it to
     * a department record before use.
     */
    public String getStandardSecondDepartment() {
        return standardSecondDepartment;
    }

    public void setStandardSecondDepartment(String standardSecondDepartment) {
        this.standardSecondDepartment = standardSecondDepartment;
    }
}
