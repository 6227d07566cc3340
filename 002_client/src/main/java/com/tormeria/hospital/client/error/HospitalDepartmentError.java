/*
 * Provides the fallback for HospitalDepartmentClient. When a department call fails, create
 * receives the cause and returns an anonymous client whose seven methods all give
 * ClientErrorUtil.byError for that cause and "service-hospital". The throwable is captured per
 * created instance, so each fallback reports the failure that produced it, and no argument changes
 * the result.
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.HospitalDepartmentClient;
import com.tormeria.hospital.common.model.HospitalDepartmentEntity;
import com.tormeria.hospital.common.vo.HospitalDepartmentVo;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HospitalDepartmentError implements FallbackFactory<HospitalDepartmentClient> {
    /**
     * Each abstract method added to HospitalDepartmentClient needs an override in the anonymous
     * class below, or the class will not compile.
     */
    @Override
    public HospitalDepartmentClient create(Throwable throwable) {

        return new HospitalDepartmentClient() {
            @Override
            public ResultInfo<HospitalDepartmentEntity> getHospitalDepartment( Long hospitalDepartmentId) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<Map<Long, HospitalDepartmentVo>> getHospitalDepartmentMap(Long hospitalId) {
                // No map is built here, not even an empty one, so callers receive only what
                // byError returns for the cause.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<Map<Long, HospitalDepartmentVo>> getDepartmentMap(List<Long> dpIds) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<HospitalDepartmentEntity>> getAppHospitalDepartmentList(Long hospitalId) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<HospitalDepartmentVo> checkHospitalDepartment(Long id, Long stdSecondDepId) {
                // The department id and the standard second department id are never compared here,
                // so this fallback decides nothing about whether they match.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<HospitalDepartmentVo> getHospitalDepartmentDetail(Long deptId) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<HospitalDepartmentEntity> getHospitalDepartmentByName( HospitalDepartmentEntity hospitalDepartmentEntity) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
