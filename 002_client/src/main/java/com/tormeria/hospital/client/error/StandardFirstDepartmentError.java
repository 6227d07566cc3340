/*
 * Provides the fallback StandardFirstDepartmentClient. When a call fails, create receives the
 * cause and returns a client whose two methods both return ClientErrorUtil.byError for that cause
 * and "service-hospital".
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.StandardFirstDepartmentClient;
import com.tormeria.hospital.common.model.StandardFirstDepartmentEntity;

import feign.hystrix.FallbackFactory;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 一级科室(StandardFirstDepartment)表服务降级类
 *
 *
 */
@Component
public class StandardFirstDepartmentError implements FallbackFactory<StandardFirstDepartmentClient> {

    @Override
    public StandardFirstDepartmentClient create(Throwable throwable) {
        return new StandardFirstDepartmentClient() {
            @Override
            public ResultInfo<StandardFirstDepartmentEntity> getStandardFirstDepartment(Long id) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<StandardFirstDepartmentEntity>> getHospitalFirstDepartmentList(Long hospitalId) {
                // The hospitalId is ignored, so no list of first level departments comes back,
                // only the error result built from the cause.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
