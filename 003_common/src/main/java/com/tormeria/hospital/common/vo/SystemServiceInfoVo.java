/*
 * Groups system services for the API: one group name, code and icon together with the list of
 * service entities in that group. Unlike the other view classes it extends no entity; it wraps
 * many service entities rather than extending one.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.SystemServiceInfoEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class SystemServiceInfoVo implements Serializable {
    /**
     * 服务组名
     */
    @ApiModelProperty("服务组名")
    private String groupName;

    /**
     * 服务组code
     */
    @ApiModelProperty("服务组code")
    private Integer groupCode;

    /**
     * 服务组图标
     */
    @ApiModelProperty("服务组图标")
    private String icon;

    /**
     * 服务信息list
     */
    @ApiModelProperty("服务信息list")
    private List<SystemServiceInfoEntity> systemServiceList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Integer group code; null when unset.
     */
    public Integer getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Integer groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * Returns the stored list reference itself, which is null until a caller sets it.
     */
    public List<SystemServiceInfoEntity> getSystemServiceList() {
        return systemServiceList;
    }

    public void setSystemServiceList(List<SystemServiceInfoEntity> systemServiceList) {
        this.systemServiceList = systemServiceList;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
