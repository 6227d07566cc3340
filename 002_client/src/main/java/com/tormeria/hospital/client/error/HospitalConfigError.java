/*
 * Builds the fallback HospitalConfigClient that is used when a remote config call fails. Create
 * captures the cause, and every method of the anonymous client, reads and writes alike, returns
 * ClientErrorUtil.byError for that cause and "service-hospital".
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.HospitalConfigClient;
import com.tormeria.hospital.common.model.HospitalConfigEntity;

import feign.hystrix.FallbackFactory;

import org.springframework.stereotype.Component;

@Component
public class HospitalConfigError implements FallbackFactory<HospitalConfigClient> {

	@Override
	public HospitalConfigClient create(Throwable throwable) {
		return new HospitalConfigClient(){

			@Override
			public ResultInfo saveHospitalConfig( HospitalConfigEntity hospitalConfigEntity) {
				// The entity passed in is neither kept nor retried, so a failed save is lost
				// unless the caller acts on the error result.
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}

			@Override
			public ResultInfo<HospitalConfigEntity> getHospitalConfig( Long id) {
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}

			@Override
			public ResultInfo updateHospitalConfig( HospitalConfigEntity hospitalConfigEntity) {
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}

			@Override
			public ResultInfo<HospitalConfigEntity> getConfigByHospitalId(Long hospitalId) {
				return ClientErrorUtil.byError(throwable,"service-hospital");
			}
		};
	}

}
