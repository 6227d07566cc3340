/*
 * MyBatis mapper for hospital banner rows: primary-key insert, read and update, a single-row
 * delete, a batch save that takes a whole list, and a hospital's banners filtered by status.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalBannerEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院banner轮播图
 */
@Mapper
public interface HospitalBannerMapper {
    int insert(HospitalBannerEntity record);

    int insertSelective(HospitalBannerEntity record);

    HospitalBannerEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(HospitalBannerEntity record);

    int updateByPrimaryKey(HospitalBannerEntity record);

    /**
     * Declared void, so callers cannot tell from it whether any row was removed.
     */
    void deleteHospitalBanner(Long id);

    /**
     * 保存轮播图
     * @param banners
     */
    void saveHospitalBanner(List<HospitalBannerEntity> banners);

    /**
     * 查询医院轮播图
     * @param hospitalId
     * @param status
     * @return
     */
    List<HospitalBannerEntity> getBannerByHospitalId(@Param("hospitalId") Long hospitalId,
                                           @Param("status") Integer status);
}
