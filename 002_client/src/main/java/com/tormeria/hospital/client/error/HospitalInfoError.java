/*
 * Gives the fallback HospitalInfoClient that stands in when a hospital info call fails. Create is
 * handed the cause and returns a client whose seven methods each return ClientErrorUtil.byError
 * for that cause and the name "service-hospital".
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.HospitalInfoClient;
import com.tormeria.hospital.common.model.HospitalInfoEntity;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HospitalInfoError implements FallbackFactory<HospitalInfoClient> {
    @Override
    public HospitalInfoClient create(Throwable throwable) {

        return new HospitalInfoClient() {
            @Override
            public ResultInfo<HospitalInfoEntity> getHospitalInfo(Long id) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            // The ids and search text are ignored here, and only the cause decides the result.
            @Override
            public ResultInfo<List<HospitalInfoEntity>> getSelectedHospitalInfo(String ids, String searchParam){
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<Map<Long, HospitalInfoEntity>> getHospitalInfoMap(List<Long> hospitalIds) {
                // No map keyed by hospital id is produced, even when the id list is empty.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo saveHospitalInfo(HospitalInfoEntity hospitalInfo) {
                // The hospitalInfo object is dropped, so nothing is saved when this fallback runs.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo checkHospitalInfo(Long id, Long doctorId) {
                // No check of the hospital against the doctor id happens here, and the result
                // carries only the failure.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<HospitalInfoEntity>> getHospitalInfoList(String distCode) {
                // The distCode filter is unused, and the list comes only from byError.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<HospitalInfoEntity> getHospitalByName(String hospitalName) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
