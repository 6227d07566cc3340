package com.tormeria.sysinfo.common.vo;

import java.io.Serializable;

/**
 * Stand-in for the sysinfo service: the province and city of one region code.
 */
public class SingleRegionVo implements Serializable {

    private Region province;

    private Region city;

    public Region getProvince() {
        return province;
    }

    public void setProvince(Region province) {
        this.province = province;
    }

    public Region getCity() {
        return city;
    }

    public void setCity(Region city) {
        this.city = city;
    }

    /**
     * 地区
     */
    public static class Region implements Serializable {

        private String regionCode;

        private String regionName;

        public Region() {
        }

        public Region(String regionCode, String regionName) {
            this.regionCode = regionCode;
            this.regionName = regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
