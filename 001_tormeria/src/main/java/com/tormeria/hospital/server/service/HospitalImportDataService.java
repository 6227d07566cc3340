package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.HospitalImportDataEntity;

import java.util.List;

/**
 * @desc：医院信息重复数据统计
 **/

public interface HospitalImportDataService {

    /**
     * 医院信息统计
     *
     * @param hospitalExcel
     * @return
     */
    List<HospitalImportDataEntity> importHospitalInfoData(List<HospitalImportDataEntity> hospitalExcel);

    /**
     * 分流重复数据
     */
    void divertHospitalData();
}
