/*
 * A hospital record with extra province and city strings; nothing here fills them from the
 * district code, so whoever builds the object must set them.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalInfoEntity;

/**
 * 医院信息及所在省市
 */
public class HospitalDistVo extends HospitalInfoEntity {

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
