/*
 * Admin user data carried together with one extra value, a template id stored as a Long.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.AdminUserEntity;

public class AdminUserVo extends AdminUserEntity {
    /**
     * 医院模板
     */
    private Long template;

    public Long getTemplate() {
        return template;
    }

    public void setTemplate(Long template) {
        this.template = template;
    }
}
