/*
 * List query parameters: hospital id, free search text, a status string and a current time. The
 * class does not extend BaseEntity and does no parsing.
 */
package com.tormeria.hospital.common.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 列表查询参数
 */
public class SearchParamVo implements Serializable {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 搜索参数
     */
    private String searchParam;

    /**
     * 状态,逗号分隔
     */
    private String status;

    /**
     * 当前时间
     */
    private Date nowTime;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(String searchParam) {
        this.searchParam = searchParam;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Several statuses are kept as one comma-joined string, such as 1,2, and the reader must split
     * them.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public Date getNowTime() {
        return nowTime;
    }

    public void setNowTime(Date nowTime) {
        this.nowTime = nowTime;
    }
}
