package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.HospitalBannerEntity;

import java.util.List;

/**
 * app首页轮播图 服务类
 * </p>
 */
public interface HospitalBannerService {

    /**
     * 新增轮播图
     * @param bannerList
     */
    void saveHospitalBanner(List<HospitalBannerEntity> bannerList);

    /**
     * 根据医院ID查询轮播图
     * @param hospitalId
     * @return
     */
    List<HospitalBannerEntity> getBannerByHospitalId(Long hospitalId);

}
