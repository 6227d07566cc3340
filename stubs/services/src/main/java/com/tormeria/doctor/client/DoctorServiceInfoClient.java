package com.tormeria.doctor.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the doctor service's service settings: closing a service group of a hospital is
 * kept in memory.
 */
@Component
public class DoctorServiceInfoClient {

    private final Set<String> closedGroups = ConcurrentHashMap.newKeySet();

    public ResultInfo closeByHospitalId(Long hospitalId, Long groupCode) {
        closedGroups.add(hospitalId + ":" + groupCode);
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), null);
    }

    public boolean isClosed(Long hospitalId, Long groupCode) {
        return closedGroups.contains(hospitalId + ":" + groupCode);
    }
}
