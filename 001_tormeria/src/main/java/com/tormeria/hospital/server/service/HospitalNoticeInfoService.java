package com.tormeria.hospital.server.service;

import com.tormeria.framework.common.PageResult;
import com.tormeria.hospital.common.model.HospitalNoticeInfoEntity;
import com.tormeria.hospital.common.vo.SearchParamVo;

import java.util.List;

/**
 * 医院须知表 服务类
 * </p>
 */
public interface HospitalNoticeInfoService {

    /**
     * 保存须知信息
     *
     * @param hospitalNoticeInfoEntity
     * @return 成功插入的记录个数
     */
    int saveHospitalNoticeInfo(HospitalNoticeInfoEntity hospitalNoticeInfoEntity);



    /**
     * 查询须知信息
     *
     * @param id
     * @return
     */
    HospitalNoticeInfoEntity getHospitalNoticeInfo(Long id);


    /**
     * 修改须知信息
     *
     * @param hospitalNoticeInfoEntity
     * @return
     */
    int updateHospitalNoticeInfo(HospitalNoticeInfoEntity hospitalNoticeInfoEntity);


    /**
     * 删除须知信息
     *
     * @param id
     */
    int deleteHospitalNoticeInfo(Long id);


    /**
     * 根据医院Id查询用户须知
     *
     * @param hospitalId
     * @return
     */
    List<HospitalNoticeInfoEntity> getHospitalUserNotice(Long hospitalId);

    /**
     * 获取医院须知列表
     *
     * @param searchParamVo
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult getHospitalNoticeList(SearchParamVo searchParamVo, int pageNum, int pageSize);


    /**
     * 查询医生须知信息
     *
     * @param hospitalId
     * @return
     */
    List<HospitalNoticeInfoEntity> getHospitalDoctorNotice(Long hospitalId);
}
