/*
 * Data holder for one banner image of a hospital, tying the hospital id to an image address, a
 * target link and a sort value; beside the BaseEntity columns it has only unchecked getter and
 * setter pairs.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;

/**
 * 医院banner轮播图
 */
public class HospitalBannerEntity extends BaseEntity {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 跳转地址
     */
    private String linkUrl;

    /**
     * 排序
     */
    private Integer sort;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Sort is an Integer, so null means unset.
     */
    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
