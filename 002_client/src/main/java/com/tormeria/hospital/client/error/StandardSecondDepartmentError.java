/*
 * Supplies the fallback StandardSecondDepartmentClient that is used when a call fails. Create
 * captures the cause, and the single method of the returned client returns ClientErrorUtil.byError
 * for it and "service-hospital", ignoring the department id.
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.StandardSecondDepartmentClient;
import com.tormeria.hospital.common.model.StandardSecondDepartmentEntity;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

/**
 * 二级科室(StandardSecondDepartment)表服务降级类
 *
 *
 */
@Component
public class StandardSecondDepartmentError implements FallbackFactory<StandardSecondDepartmentClient> {

    @Override
    public StandardSecondDepartmentClient create(Throwable throwable) {

        // A new anonymous client is made on each call to create, so every failure gets a fallback
        // bound to its own cause.
        return new StandardSecondDepartmentClient() {
            @Override
            public ResultInfo<StandardSecondDepartmentEntity> getStandardSecondDepartmentInfo( Long standardSecondDepartmentId) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
