/*
 * Serializable holder that pairs a hospital's own department name with the ids of its standard
 * first- and second-level departments and the second-level name. Every field starts as null and is
 * set only through its setter.
 */
package com.tormeria.hospital.server.pojo;

import java.io.Serializable;

/**
 * 分流数据科室信息Vo
 */
public class DepartmentDivertInfo implements Serializable {
    // 医院科室名称
    private String hospitalDepartmentName;
    // 一级标准科室ID
    private Long firstDepId;
    // 二级标准科室ID
    private Long secondDepId;
    // 二级标准科室名称
    private String secondDepName;

    public String getHospitalDepartmentName() {
        return hospitalDepartmentName;
    }

    public void setHospitalDepartmentName(String hospitalDepartmentName) {
        this.hospitalDepartmentName = hospitalDepartmentName;
    }

    /**
     * Boxed Long, so an unset id reads as null, not 0.
     */
    public Long getFirstDepId() {
        return firstDepId;
    }

    public void setFirstDepId(Long firstDepId) {
        this.firstDepId = firstDepId;
    }

    public Long getSecondDepId() {
        return secondDepId;
    }

    public void setSecondDepId(Long secondDepId) {
        this.secondDepId = secondDepId;
    }

    public String getSecondDepName() {
        return secondDepName;
    }

    public void setSecondDepName(String secondDepName) {
        this.secondDepName = secondDepName;
    }
}
