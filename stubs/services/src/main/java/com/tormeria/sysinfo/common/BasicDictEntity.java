package com.tormeria.sysinfo.common;

import java.io.Serializable;

/**
 * Stand-in for the sysinfo service: one dictionary entry, read from the stub data file.
 */
public class BasicDictEntity implements Serializable {

    /**
     * 字典code
     */
    private Integer code;

    /**
     * 名称
     */
    private String name;

    /**
     * 图标
     */
    private String icon;

    /**
     * 状态
     */
    private Integer status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
