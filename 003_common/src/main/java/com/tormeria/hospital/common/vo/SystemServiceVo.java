/*
 * A system service definition plus its group's display name and icon, both plain strings set by
 * whoever builds the object; nothing here looks them up from the group code.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.SystemServiceInfoEntity;

/**
 * 系统服务及其分组名称、图标
 */
public class SystemServiceVo extends SystemServiceInfoEntity {

    /**
     * 服务组名
     */
    private String groupName;

    /**
     * 服务组图标
     */
    private String icon;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
