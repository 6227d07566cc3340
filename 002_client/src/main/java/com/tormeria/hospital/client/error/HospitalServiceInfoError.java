/*
 * Supplies the fallback HospitalServiceInfoClient for failed calls. Create takes the failure
 * cause, and both methods of the returned client return ClientErrorUtil.byError for it and
 * "service-hospital".
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.HospitalServiceInfoClient;
import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;

import feign.hystrix.FallbackFactory;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HospitalServiceInfoError implements FallbackFactory<HospitalServiceInfoClient> {
	@Override
	public HospitalServiceInfoClient create(Throwable throwable) {
		return new HospitalServiceInfoClient() {
			@Override
			public ResultInfo<HospitalServiceInfoEntity> getHospitalServiceInfo(Long id) {
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}

			@Override
			public ResultInfo<Map<Long, HospitalServiceInfoEntity>> getRegisterServiceMap( Long hospitalId) {
				// No register service map is built for the hospitalId, so callers get only the
				// error result from byError.
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}

		};
	}
}
