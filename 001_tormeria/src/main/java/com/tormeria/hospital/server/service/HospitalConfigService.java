package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.HospitalConfigEntity;
import com.tormeria.hospital.common.model.WxJsapiSignature;

/**
 * 医院配置表 服务类
 * </p>
 */
public interface HospitalConfigService {

    /**
     * 保存医院配置信息
     *
     * @param hospitalConfigEntity
     * @return 成功插入的记录个数
     */
    int saveHospitalConfig(HospitalConfigEntity hospitalConfigEntity);

    /**
     * 获取医院配置信息
     *
     * @param id
     * @return
     */
    HospitalConfigEntity getHospitalConfig(Long id);


    /**
     * 修改医院配置信息
     *
     * @param hospitalConfigEntity
     * @return 成功修改的记录个数
     */
    int updateHospitalConfig(HospitalConfigEntity hospitalConfigEntity);

    /**
     * 根据医院ID获取医院配置信息
     *
     * @param hospitalId
     * @return
     */
    HospitalConfigEntity getConfigByHospitalId(Long hospitalId);


    /**
     * 获取微信签名信息
     *
     * @param url
     * @return
     */
    WxJsapiSignature getWxSignature(String url, Long hospitalId);

}
