package com.tormeria.healthalliance.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.healthalliance.common.model.dto.SuperHospitaMemberlDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.stub.StubData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the health alliance service: members join an alliance of the stub data file, in
 * memory. An alliance that is unknown, or led by another main hospital, is refused.
 */
@Component
public class HealthAllianceClient {

    @Autowired
    private StubData stubData;

    private final List<SuperHospitaMemberlDto> members = new CopyOnWriteArrayList<>();

    public ResultInfo insertSuperHospitalHealthAllianceMember(SuperHospitalHealthAllianceUpdateDto alliance) {
        boolean known = stubData.getAlliances().stream()
                .anyMatch(item -> item.getString("allianceUuid").equals(alliance.getAllianceUuid())
                        && item.getLong("hospitalId").equals(alliance.getHospitalId()));
        if (!known) {
            return new ResultInfo(ReturnCodeEnum.FAILURE.getValue(), "医联体不存在", null);
        }
        members.addAll(alliance.getMemberList());
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), null);
    }

    public List<SuperHospitaMemberlDto> getMembers() {
        return members;
    }
}
