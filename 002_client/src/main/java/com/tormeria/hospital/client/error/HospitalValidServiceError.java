/*
 * Builds the fallback HospitalValidServiceClient that is used when a call about a hospital's
 * enabled services fails. Create receives the cause, and each of the three methods returns
 * ClientErrorUtil.byError for that cause and "service-hospital".
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.HospitalValidServiceClient;
import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 医院开通服务的记录(HospitalValidService)表服务降级类
 *
 *
 */
@Component
public class HospitalValidServiceError implements FallbackFactory<HospitalValidServiceClient> {

    @Override
    public HospitalValidServiceClient create(Throwable throwable) {

        return new HospitalValidServiceClient() {
            @Override
            public ResultInfo<HospitalValidServiceEntity> getServicePayState( Long hospitalId, String serviceCode) {
                // No pay state is looked up for the hospitalId and serviceCode pair, so the answer
                // is only the error result.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<HospitalValidServiceEntity>> getHospitalValidServiceList(Long hospitalId) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<SystemServiceInfoVo>> getGroupServiceInfoDetail(Long hospitalId) {
                // Grouped service details are not assembled here, so this path cannot tell a
                // caller which services the hospital has.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
