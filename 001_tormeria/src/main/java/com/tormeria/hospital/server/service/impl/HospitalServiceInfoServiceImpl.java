/*
 * Saves, reads, updates, soft-deletes and lists a hospital's service records through the service
 * mapper. Save and update first look for a matching record with getServiceByCondition. On a clash
 * they return ServiceCodeEnum.EXISTS's value instead of a row count, so callers must tell that
 * value apart from a count. The register-service list and map share the fixed service code "100"
 * and status 1. The paged list depends on PageHelper binding to the query right after it.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.framework.common.PageResult;
import com.tormeria.hospital.common.model.HospitalServiceInfoEntity;
import com.tormeria.hospital.common.vo.HospitalValidServiceVo;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.server.dao.HospitalServiceInfoMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalServiceInfoService;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 医院服务管理实现类
 */
@Service
public class HospitalServiceInfoServiceImpl implements HospitalServiceInfoService {

    @Autowired
    private HospitalServiceInfoMapper hospitalServiceInfoMapper;

    /**
     * @param hospitalServiceInfo
     * @return int
     * @Description 保存医院服务信息表
     */

    @Override
    public int saveHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfo) {
        // Any record matching the incoming entity's fields counts as a duplicate, and in that case
        // nothing is inserted.
        HospitalServiceInfoEntity hospitalService = hospitalServiceInfoMapper.getServiceByCondition(hospitalServiceInfo);
        if (hospitalService != null) {
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return hospitalServiceInfoMapper.insertSelective(hospitalServiceInfo);
    }

    /**
     * @param id
     * @return com.tormeria.hospital.common.model.HospitalServiceInfoEntity
     * @Description 获取医院服务信息
     */

    @Override
    public HospitalServiceInfoEntity getHospitalServiceInfo(Long id) {
        return hospitalServiceInfoMapper.selectByPrimaryKey(id);
    }

    /**
     * @param hospitalServiceInfo
     * @Description 更新医院服务信息
     */

    @Override
    public int updateHospitalServiceInfo(HospitalServiceInfoEntity hospitalServiceInfo) {
        HospitalServiceInfoEntity hospitalService = hospitalServiceInfoMapper.getServiceByCondition(hospitalServiceInfo);
        // A match that is the record being updated is allowed: updating id 7 and finding record 7
        // proceeds, while finding record 9 returns EXISTS. Comparing longValue avoids comparing
        // two Long objects by reference.
        if (hospitalService != null && hospitalService.getId().longValue() != hospitalServiceInfo.getId().longValue()) {
            return ServiceCodeEnum.EXISTS.getValue();
        }
        return hospitalServiceInfoMapper.updateByPrimaryKeySelective(hospitalServiceInfo);
    }


    /**
     * @param id
     * @Description 删除医院服务信息
     */

    @Override
    public int deleteHospitalServiceInfo(Long id) {
        HospitalServiceInfoEntity hospitalServiceInfo = new HospitalServiceInfoEntity();
        hospitalServiceInfo.setId(id);
        // This is a soft delete: only id and status -1 are set, so the selective update changes
        // just the status.
        hospitalServiceInfo.setStatus(-1);
        return hospitalServiceInfoMapper.updateByPrimaryKeySelective(hospitalServiceInfo);
    }

    /**
     * @param searchParam
     * @param pageNum
     * @param pageSize
     * @return com.tormeria.framework.common.PageResult
     * @Description 分页获取医院服务信息列表
     */

    @Override
    public PageResult getHospitalServiceInfoList(SearchParamVo searchParam, int pageNum, int pageSize) {
        // startPage pages the next query on this thread. The caller's status is overwritten with
        // "1" before that query runs.
        PageHelper.startPage(pageNum, pageSize);
        searchParam.setStatus("1");
        Page<HospitalServiceInfoEntity> page = hospitalServiceInfoMapper.getHospitalServiceInfoList(searchParam);
        return new PageResult(page.getResult(), page.getTotal());
    }

    /**
     * @param hospitalId
     * @return java.util.List<com.tormeria.hospital.common.model.HospitalServiceInfoEntity>
     * @Description 获取挂号服务列表
     */

    @Override
    public List<HospitalServiceInfoEntity> getRegisterServiceList(Long hospitalId) {
        // This uses the same code and status as getRegisterServiceMap, so the list and the map
        // cover the same records.
        String serviceCode = "100";
        Integer status = 1;
        return hospitalServiceInfoMapper.getHospitalServiceList(hospitalId, serviceCode, status);
    }

    @Override
    public Map<Long, HospitalServiceInfoEntity> getRegisterServiceMap(Long hospitalId) {
        String serviceCode = "100";
        Integer status = 1;
        return hospitalServiceInfoMapper.getRegisterServiceMap(hospitalId, serviceCode, status);
    }

    /**
     * @param hospitalId
     * @param groupCode
     * @return java.util.List<com.tormeria.hospital.common.vo.HospitalValidServiceVo>
     * @Description 获取医院的服务列表
     */

    @Override
    public List<HospitalValidServiceVo> getHospitalServiceList(Long hospitalId, Integer groupCode) {
        // Only status 1 is fixed here; the hospital and group come from the caller.
        Integer status = 1;
        return hospitalServiceInfoMapper.getGroupServiceList(hospitalId, groupCode, status);
    }
}
