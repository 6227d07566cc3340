/*
 * MyBatis mapper for imported hospital data: primary-key insert, read and update, a batch insert,
 * and a read of stored imports as HospitalDivertInfo objects.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalImportDataEntity;
import com.tormeria.hospital.server.pojo.HospitalDivertInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 医院相关数据导入表
 *
 */
@Mapper
public interface HospitalImportDataMapper {
    int insert(HospitalImportDataEntity record);

    int insertSelective(HospitalImportDataEntity record);

    HospitalImportDataEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(HospitalImportDataEntity record);

    int updateByPrimaryKey(HospitalImportDataEntity record);

    int batchInsert(List<HospitalImportDataEntity> hospitalImportDataEntities);

    List<HospitalDivertInfo> getHospitalImportData();
}
