/*
 * MyBatis mapper for hospital notice rows: primary-key insert, read and update, a hospital's
 * notices filtered by date, flag and state, and a paged notice list.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalNoticeInfoEntity;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.github.pagehelper.Page;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 医院公告
 *
 */
@Mapper
public interface HospitalNoticeInfoMapper {

    int insert(HospitalNoticeInfoEntity record);

    int insertSelective(HospitalNoticeInfoEntity record);

    HospitalNoticeInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(HospitalNoticeInfoEntity record);

    int updateByPrimaryKey(HospitalNoticeInfoEntity record);

    /**
     * 查询医院公告
     * @param hospitalId
     * @param date
     * @param flag
     * @param state
     * @return
     */
    List<HospitalNoticeInfoEntity> getHospitalNotice(@Param("hospitalId") Long hospitalId,
                                                     @Param("date") Date date,
                                                     @Param("flag") Integer flag,
                                                     @Param("state") String state);

    Page<HospitalNoticeInfoEntity> getHospitalNoticeList(SearchParamVo searchParamVo);
}
