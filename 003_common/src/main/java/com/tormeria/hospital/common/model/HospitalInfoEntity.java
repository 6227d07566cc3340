/*
 * Data holder for a hospital's basic record: name, district code, level, type, street address,
 * template id, a video consultation switch, the tKey field and the creating doctor, on top of the
 * BaseEntity columns. The vo classes extend it, adding province and city or nothing at all. The
 * client test saves one with only a name set and reads it back by name and by id.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 医院基础信息
 */
public class HospitalInfoEntity extends BaseEntity {

    /**
     * 医院名称
     */
    private String name;

    /**
     * 地区编码
     */
    private String distCode;

    /**
     * 医院等级
     */
    private Integer hospitalLevel;

    /**
     * 医院属性
     */
    private Integer hosType;

    /**
     * 详细地址
     */
    private String location;

    /**
     * 医院模板
     */
    private Long template;

    /**
     * 视频问诊开关
     */
    private Integer viewVideo;

    /**
     * 融合标识
     */
    private String tKey;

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

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public Integer getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(Integer hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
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

    public Long getTemplate() {
        return template;
    }

    public void setTemplate(Long template) {
        this.template = template;
    }

    /**
     * Stored as an Integer with no range check, so any number or null is accepted.
     */
    public Integer getViewVideo() {
        return viewVideo;
    }

    public void setViewVideo(Integer viewVideo) {
        this.viewVideo = viewVideo;
    }

    /**
     * Renaming these accessors would change the property name that bean and JSON tools derive from
     * them.
     */
    public String gettKey() {
        return tKey;
    }

    public void settKey(String tKey) {
        this.tKey = tKey;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }
}
