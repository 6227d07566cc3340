/*
 * Carries one imported hospital for the divert data: the raw district, level and type text read
 * from the import sits next to the Integer codes resolved for them, plus the hospital's department
 * rows. Each accessor stores or returns its field as given, with no check or conversion, so
 * nothing here keeps a text field and its code in step; whoever fills the object must set both.
 */
package com.tormeria.hospital.server.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 分流数据医院信息Vo: 一家导入医院及其科室
 */
public class HospitalDivertInfo implements Serializable {

    /**
     * 医院名称
     */
    private String hospitalName;

    /**
     * 导入的区县文本
     */
    private String distCodeStr;

    /**
     * 地区编码
     */
    private Integer distCode;

    /**
     * 导入的医院等级文本
     */
    private String hospitalLevelStr;

    /**
     * 医院等级
     */
    private Integer hospitalLevel;

    /**
     * 导入的医院类型文本
     */
    private String hosTypeStr;

    /**
     * 医院类型
     */
    private Integer hosType;

    /**
     * 详细地址
     */
    private String location;

    /**
     * 医院科室
     */
    private List<DepartmentDivertInfo> list;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDistCodeStr() {
        return distCodeStr;
    }

    public void setDistCodeStr(String distCodeStr) {
        this.distCodeStr = distCodeStr;
    }

    /**
     * Boxed Integer: it stays null until set, so unboxing an unresolved code throws
     * NullPointerException.
     */
    public Integer getDistCode() {
        return distCode;
    }

    public void setDistCode(Integer distCode) {
        this.distCode = distCode;
    }

    public String getHospitalLevelStr() {
        return hospitalLevelStr;
    }

    public void setHospitalLevelStr(String hospitalLevelStr) {
        this.hospitalLevelStr = hospitalLevelStr;
    }

    public Integer getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(Integer hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getHosTypeStr() {
        return hosTypeStr;
    }

    public void setHosTypeStr(String hosTypeStr) {
        this.hosTypeStr = hosTypeStr;
    }

    public Integer getHosType() {
        return hosType;
    }

    public void setHosType(Integer hosType) {
        this.hosType = hosType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Hands out the stored list itself, not a copy, so changes made through it show in this
     * object; it is null until setList is called.
     */
    public List<DepartmentDivertInfo> getList() {
        return list;
    }

    public void setList(List<DepartmentDivertInfo> list) {
        this.list = list;
    }
}
