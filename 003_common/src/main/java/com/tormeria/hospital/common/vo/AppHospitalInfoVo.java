package com.tormeria.hospital.common.vo;

import com.tormeria.hospital.common.model.HospitalInfoEntity;

/**
 * 医生app提交的医院信息
 */
public class AppHospitalInfoVo extends HospitalInfoEntity {
}
