package com.tormeria.hospital.server.service;

import com.tormeria.framework.common.PageResult;
import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;
import com.tormeria.hospital.common.vo.HospitalValidServiceVo;
import com.tormeria.hospital.common.vo.SearchParamVo;

import java.util.List;
import java.util.Map;

/**
 * 医院服务信息中间表 服务类
 * </p>
 */
public interface HospitalServiceInfoService {

    /**
     * 新增医院服务信息
     *
     * @param hospitalServiceInfoEntity
     * @return
     */
    int saveHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfoEntity);


    /**
     * 查询服务信息
     *
     * @param id
     * @return
     */
    HospitalServiceInfoEntity getHospitalServiceInfo(Long id);


    /**
     * 修改服务信息
     *
     * @param hospitalServiceInfoEntity
     * @return
     */
    int updateHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfoEntity);


    /**
     * 根据id删除医院服务信息
     *
     * @param id
     * @return
     */
    int deleteHospitalServiceInfo(Long id);


    /**
     * 查询医院配置的所有服务信息
     *
     * @param searchParamVo
     * @return
     */
    PageResult getHospitalServiceInfoList(SearchParamVo searchParamVo, int pageNum, int pageSize);


    /**
     * 查询所有开诊挂号服务
     *
     * @param hospitalId
     * @return
     */
    List<HospitalServiceInfoEntity> getRegisterServiceList(Long hospitalId);

    /**
     * 查询所有开诊挂号服务
     *
     * @param hospitalId
     * @return
     */
    Map<Long, HospitalServiceInfoEntity> getRegisterServiceMap(Long hospitalId);


    /**
     * 获取医院己开通的服务列表
     *
     * @param hospitalId
     * @param groupCode 服务分组编号
     */
    List<HospitalValidServiceVo> getHospitalServiceList(Long hospitalId,Integer groupCode);
}
