package com.tormeria.hospital.server.service;

import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;

import java.util.List;
import java.util.Map;

/**
 * 系统服务信息表	 服务类
 * </p>
 */
public interface SystemServiceInfoService {

    /**
     * 新增系统服务
     *
     * @param systemServiceInfoEntity
     * @return
     */
    int saveSystemServiceInfo(SystemServiceInfoEntity systemServiceInfoEntity);


    /**
     * 修改系统服务信息
     *
     * @param systemServiceInfoEntity
     * @return
     */
    int updateSystemServiceInfo(SystemServiceInfoEntity systemServiceInfoEntity);


    /**
     * 获取服务信息
     *
     * @param viewId
     * @return
     */
    SystemServiceInfoEntity getSystemServiceInfo(Long viewId);


    /**
     * 删除系统服务
     *
     * @param viewId
     * @return
     */
    int deleteSystemServiceInfo(Long viewId);

    /**
     * Hospital ID is an Integer here, unlike the Long IDs used elsewhere, so Long values must be
     * narrowed before calling.
     */
    Map<Long, SystemServiceInfoEntity> getSystemServiceMap(Integer hospitalId);


    /**
     * Returns a single entity rather than a list, so the argument is expected to identify at most
     * one service.
     */
    SystemServiceInfoEntity getSystemServiceByCode(String servicePrice);

    /**
     * 根据类型查询服务信息
     * @param type
     * @return
     */
    List<SystemServiceVo> getSystemServiceByType(Integer type);


    /**
     * 根据类型查询组装服务列表信息
     *
     * @param type
     * @return
     */
    List<SystemServiceInfoVo> getSystemServiceGroupByType(Integer type);

    /**
     * 查询所有服务信息
     * @return
     */
    List<SystemServiceVo> getAllSystemServiceList();

}
