package com.tormeria.framework.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the maker's framework: the columns every table shares.
 * Status codes: 1 enabled, 2 disabled, -1 deleted, 8 pending.
 */
public class BaseEntity implements Serializable {

    private Long id;

    private Integer status;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
