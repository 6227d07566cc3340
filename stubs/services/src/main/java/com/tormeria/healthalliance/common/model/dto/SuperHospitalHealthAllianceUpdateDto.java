package com.tormeria.healthalliance.common.model.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the health alliance service: members to add to the alliance that a main hospital leads.
 */
public class SuperHospitalHealthAllianceUpdateDto implements Serializable {

    /**
     * 医联体标识
     */
    private String allianceUuid;

    /**
     * 主医院id
     */
    private Long hospitalId;

    /**
     * 成员医院
     */
    private List<SuperHospitaMemberlDto> memberList;

    public String getAllianceUuid() {
        return allianceUuid;
    }

    public void setAllianceUuid(String allianceUuid) {
        this.allianceUuid = allianceUuid;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public List<SuperHospitaMemberlDto> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<SuperHospitaMemberlDto> memberList) {
        this.memberList = memberList;
    }
}
