/*
 * Replaces a hospital's banner list as a whole by deleting its rows and inserting the new list,
 * and reads back the banners of a hospital whose status matches 1.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.hospital.common.model.HospitalBannerEntity;
import com.tormeria.hospital.server.dao.HospitalBannerMapper;
import com.tormeria.hospital.server.service.HospitalBannerService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HospitalBannerServiceImpl implements HospitalBannerService {

	@Autowired
	private HospitalBannerMapper hospitalBannerMapper;

	/**
	 * The delete and the insert share one transaction, so a RuntimeException in the insert also
	 * undoes the delete.
	 */
	@Override
	@Transactional(rollbackFor = RuntimeException.class)
	public void saveHospitalBanner(List<HospitalBannerEntity> hospitalBanners) {
		// The hospital id comes from the first element only, and an empty list throws
		// IndexOutOfBoundsException before anything is deleted.
		Long hospitalId = hospitalBanners.get(0).getHospitalId();

		//删除所有医院关联的banner
		hospitalBannerMapper.deleteHospitalBanner(hospitalId);

		//重新插入医院关联的banner
		hospitalBannerMapper.saveHospitalBanner(hospitalBanners);
	}

	@Override
	public List<HospitalBannerEntity> getBannerByHospitalId(Long hospitalId) {
		Integer status = 1;
		return hospitalBannerMapper.getBannerByHospitalId(hospitalId, status);
	}

}
