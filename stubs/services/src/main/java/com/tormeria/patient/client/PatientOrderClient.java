package com.tormeria.patient.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.stub.StubData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the patient order service: counts the open orders of the stub data file.
 */
@Component
public class PatientOrderClient {

    @Autowired
    private StubData stubData;

    public ResultInfo<Long> findCountByHospitalIdAndServiceCode(Long hospitalId, Integer serviceCode) {
        long count = stubData.getOrders().stream()
                .filter(order -> hospitalId.equals(order.getLong("hospitalId")) && serviceCode.equals(order.getInteger("serviceCode")))
                .mapToLong(order -> order.getLongValue("count")).sum();
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), count);
    }
}
