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
     * @param id
     * @return
     */
    SystemServiceInfoEntity getSystemServiceInfo(Long id);


    /**
     * 删除系统服务
     *
     * @param id
     * @return
     */
    int deleteSystemServiceInfo(Long id);

    /**
     * Services of one type, keyed by id; a null type applies no type filter.
     */
    Map<Long, SystemServiceInfoEntity> getSystemServiceMap(Integer type);


    /**
     * Returns a single entity rather than a list, so the argument is expected to identify at most
     * one service.
     */
    SystemServiceInfoEntity getSystemServiceByCode(String serviceCode);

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
