/*
 * Hospital record extended with the view id of the platform user hospital account it is linked to.
 */
package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalInfoEntity;

public class PfHospitalInfoVo extends HospitalInfoEntity {

    /**
     * 关联平台用户医院账号表
     */
    private String userViewId;

    public String getUserViewId() {
        return userViewId;
    }

    public void setUserViewId(String userViewId) {
        this.userViewId = userViewId;
    }
}
