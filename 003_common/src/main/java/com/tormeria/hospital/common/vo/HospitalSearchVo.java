/*
 * Filter parameters for a hospital search, described for Swagger. A free-text term, level,
 * district, type and status can each be given. Level and type are integer codes here, while
 * imports carry them as text.
 */
package com.tormeria.hospital.common.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("医院筛选参数")
public class HospitalSearchVo implements Serializable {

    /**
     * Free-text term; any matching rule is applied by the query that consumes this object.
     */
    @ApiModelProperty("搜索参数")
    private String searchParam;

    @ApiModelProperty("医院等级")
    private Integer hospitalLevel;

    @ApiModelProperty("地区参数")
    private String distCode;

    @ApiModelProperty("医院属性")
    private Integer hosType;

    /**
     * hidden = true leaves this field out of the generated API documentation; it is still an
     * ordinary settable field.
     */
    @ApiModelProperty(value = "医院状态",hidden = true)
    private Integer status;

    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public Integer getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(Integer hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public Integer getHosType() {
        return hosType;
    }

    public void setHosType(Integer hosType) {
        this.hosType = hosType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
