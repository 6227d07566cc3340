package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.vo.HospitalServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.sysinfo.common.BasicDictEntity;

import java.util.Collection;
import java.util.List;

/**
 * 医院服务信息表(中间表	) 服务类
 * </p>
 */
public interface HospitalValidServiceInfoService {

    /**
     * 新增医院服务
     *
     * @param hospitalValidServiceEntity
     * @return
     */
    int saveHospitalValidService(HospitalValidServiceEntity hospitalValidServiceEntity);



    /**
     * 取消医院服务
     *
     * @param id
     * @return
     */
    int deleteHospitalValidService(Long id);


    /**
     * 获取医院已开通服务列表
     *
     * @param hospitalId
     * @return
     */
    List<HospitalValidServiceEntity> getHospitalValidServiceList(Long hospitalId);


    /**
     * 获取医院服务信息
     *
     * @param hospitalId
     * @return
     */
    HospitalValidServiceEntity getServicePayState(Long hospitalId,String serviceCode);



    /**
     * 获取服务信息列表
     *
     * @param hospitalId
     * @return
     */
    Collection<HospitalValidServiceEntity> getServiceInfoList(Long hospitalId);

    /**
     * 获取某一分组下的服务列表
     * @param hospitalId
     * @param groupId
     * @return
     */
    List<HospitalValidServiceEntity> getServiceInfoByGroup(Long hospitalId,Integer groupId);

    /**
     * 获取分组下杠服务 信息
     *
     * @param hospitalId
     * @param group
     * @return
     */
    List<BasicDictEntity> getServiceGroupList(Long hospitalId, String group);


    /**
     * 获取组合服务内容信息
     *
     * @param hospitalId
     * @return
     */
    List<SystemServiceInfoVo> getGroupServiceInfoDetail(Long hospitalId);

    /**
     * 查询医院组合服务分组，封装平台信息和价格
     * @param hospitalId
     * @return
     */
    Collection<Object> getHospitalServiceGroupList(Long hospitalId);

    /**
     * 保存组合服务信息
     *
     * @param serviceInfoVo
     * @return
     */
    void saveGroupHospitalService(HospitalServiceInfoVo serviceInfoVo);


    /**
     * 删除组合服务信息
     *
     * @param hospitalId
     * @param code
     * @return
     */
    void deleteGroupHospitalService(Long hospitalId,Integer code);


    /**
     * 更新组合服务信息
     *
     * @param serviceInfoVo
     * @return
     */
    void updateGroupHospitalService(HospitalServiceInfoVo serviceInfoVo);
}
