/*
 * Manages which services a hospital has switched on, stored as hospital valid service rows that
 * are inserted, replaced or soft-deleted with status -1. Group operations expand a group code into
 * its system service records through getSystemServiceByGroup and act once per record. Read methods
 * merge the system catalog or the sysinfo dictionary with the hospital's own rows, so entries the
 * hospital lacks still appear with catalog or dictionary data. Closing a group checks every
 * service in it for open patient orders, then closes the doctor side through the doctor client,
 * and only then soft-deletes the hospital rows. A failing remote call throws RuntimeException.
 */
package com.tormeria.hospital.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.doctor.client.DoctorServiceInfoClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.HospitalServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.server.common.Constants;
import com.tormeria.hospital.server.dao.HospitalInfoMapper;
import com.tormeria.hospital.server.dao.HospitalValidServiceMapper;
import com.tormeria.hospital.server.dao.SystemServiceInfoMapper;
import com.tormeria.hospital.server.service.HospitalValidServiceInfoService;
import com.tormeria.patient.client.PatientOrderClient;
import com.tormeria.sysinfo.client.SysinfoBasicDictClient;
import com.tormeria.sysinfo.common.BasicDictEntity;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 医院配置服务 实现层
 */
@Service
public class HospitalValidServiceInfoServiceImpl implements HospitalValidServiceInfoService {
    private static final Logger log = LoggerFactory.getLogger(HospitalValidServiceInfoServiceImpl.class);

    @Autowired
    private HospitalValidServiceMapper hospitalValidServiceMapper;

    @Autowired
    private SystemServiceInfoMapper systemServiceInfoMapper;

    @Autowired
    private SysinfoBasicDictClient sysinfoBasicDictClient;

    @Autowired
    private PatientOrderClient patientOrderClient;

    @Autowired
    private DoctorServiceInfoClient doctorServiceInfoClient;

    @Autowired
    private HospitalInfoMapper hospitalInfoMapper;

    /**
     * @param hospitalValidService
     * @Description 保存医院配置服务
     */

    @Override
    public int saveHospitalValidService(HospitalValidServiceEntity hospitalValidService) {
        // This is a plain insert; unlike the group save, no pay state is derived here.
        return hospitalValidServiceMapper.insertSelective(hospitalValidService);
    }


    /**
     * @param id
     * @Description 删除医院配置服务
     */

    @Override
    public int deleteHospitalValidService(Long id) {
        HospitalValidServiceEntity hospitalValidService = new HospitalValidServiceEntity();
        hospitalValidService.setId(id);
        // This is a soft delete: only id and status -1 are set, so the selective update leaves the
        // other columns as they are.
        hospitalValidService.setStatus(-1);
        return hospitalValidServiceMapper.updateByPrimaryKeySelective(hospitalValidService);
    }

    /**
     * @param hospitalId
     * @return java.util.List<com.tormeria.hospital.common.model.HospitalValidServiceEntity>
     * @Description 获取医院配置服务
     */

    @Override
    public List<HospitalValidServiceEntity> getHospitalValidServiceList(Long hospitalId) {
        Integer status = 1;
        return hospitalValidServiceMapper.getHospitalValidServiceList(hospitalId, status);
    }


    @Override
    public HospitalValidServiceEntity getServicePayState(Long hospitalId, String serviceCode) {
        // Looks up one service by code among the hospital's status-1 rows.
        Integer status = 1;
        return hospitalValidServiceMapper.getServicePayState(hospitalId, serviceCode, status);
    }

    /**
     * @Description 查询医院对应的服务信息
     */

    @Override
    public Collection<HospitalValidServiceEntity> getServiceInfoList(Long hospitalId) {
        // The map is keyed by service code and starts with the status-1 catalog entries of the
        // hospital service type.
        HashMap<String, HospitalValidServiceEntity> map = systemServiceInfoMapper.getSysServiceCodeMap(Constants.HOSPITAL_SERVICE_TYPE, 1);
        List<HospitalValidServiceEntity> list = hospitalValidServiceMapper.getHospitalValidServiceList(hospitalId, 1);
        for (HospitalValidServiceEntity hospitalValidService : list) {
            // A hospital row replaces the catalog entry with the same code. Example: catalog codes
            // A and B plus a hospital row for B give the catalog entry for A and the hospital's
            // row for B.
            map.put(hospitalValidService.getServiceCode(), hospitalValidService);
        }
        // The values come from a HashMap, so their order follows hashing, not code or insertion
        // order.
        return map.values();
    }

    /**
     * @Description 根据分类分组查看详情
     */

    @Override
    public List<HospitalValidServiceEntity> getServiceInfoByGroup(Long hospitalId, Integer group) {
        // The group is first resolved to its service codes from the catalog, and then only the
        // hospital's status-1 rows with those codes are returned.
        List<String> list = systemServiceInfoMapper.selectByGroup(group, 1, Constants.HOSPITAL_SERVICE_TYPE);
        return hospitalValidServiceMapper.getGroupValidServiceList(list, hospitalId, 1);
    }


    /**
     * @Description 获取医院配置服务分组
     */

    @Override
    public List<BasicDictEntity> getServiceGroupList(Long hospitalId, String group) {
        List<Integer> list = hospitalValidServiceMapper.getServiceGroupList(hospitalId, group, 1);
        // The dictionary entries for the group codes in use are returned as the client's result
        // list, without checking the response code.
        ResultInfo<List<BasicDictEntity>> codeList = sysinfoBasicDictClient.getbycodelist(list);
        return codeList.getResult();

    }

    /**
     * @Description 获取服务信息分组列表详情
     */

    @Override
    public List<SystemServiceInfoVo> getGroupServiceInfoDetail(Long hospitalId) {
        List<SystemServiceInfoVo> list = hospitalValidServiceMapper.getGroupServiceInfoDetail(hospitalId, 1);
        // One group code is collected per row, so repeated codes are sent to the dictionary client
        // as they are.
        List<Integer> codeList = list.stream().map(SystemServiceInfoVo::getGroupCode).collect(Collectors.toList());
        ResultInfo<List<BasicDictEntity>> result = sysinfoBasicDictClient.getbycodelist(codeList);
        Map<Integer, BasicDictEntity> map = new HashMap<>();
        // When the dictionary returns no list, the rows come back without group names or icons.
        if (result.getResult() != null) {
            for (BasicDictEntity basicDictEntity : result.getResult()) {
                // Entries are keyed by code, so a later entry with the same code replaces an
                // earlier one.
                map.put(basicDictEntity.getCode(), basicDictEntity);
            }
            for (SystemServiceInfoVo systemServiceInfoVo : list) {
                BasicDictEntity basicDictEntity = map.get(systemServiceInfoVo.getGroupCode());
                // Rows whose group code has no dictionary entry keep whatever name and icon they
                // already had.
                if (basicDictEntity != null) {
                    systemServiceInfoVo.setGroupName(basicDictEntity.getName());
                    systemServiceInfoVo.setIcon(basicDictEntity.getIcon());
                }
            }
        }
        return list;
    }


    @Override
    public Collection<Object> getHospitalServiceGroupList(Long hospitalId) {
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.selectByPrimaryKey(hospitalId);
        ResultInfo<List<BasicDictEntity>> result;
        // Template 1 selects the hospital service dictionary codes, and any other template selects
        // the consultation codes.
        if (hospitalInfoEntity.getTemplate() == 1) {
            result = sysinfoBasicDictClient.getlikecode(Constants.HOSPITAL_SERVICE_CODE);
        } else {
            result = sysinfoBasicDictClient.getlikecode(Constants.CONSULTATION_SERVICE);
        }
        List<HospitalServiceInfoVo> list = hospitalValidServiceMapper.getHospitalServiceGroupList(hospitalId, 1);
        // 查出所有下线服务
        Map<Integer, Object> map = new HashMap<>();
        if (result.getResult() != null) {
            for (BasicDictEntity basicDictEntity : result.getResult()) {
                // Every dictionary entry is first marked status -1, so a code the hospital has not
                // enabled appears as offline in the result.
                basicDictEntity.setStatus(-1);
                map.put(basicDictEntity.getCode(), basicDictEntity);
            }
        }
        // 更改所有上线服务
        for (HospitalServiceInfoVo hospitalServiceInfoVo : list) {
            // The name is read from the dictionary; a code missing from it keeps no name.
            BasicDictEntity basicDictEntity = (BasicDictEntity) map.get(hospitalServiceInfoVo.getCode());
            if (basicDictEntity != null) {
                hospitalServiceInfoVo.setName(basicDictEntity.getName());
            }
            // The hospital's row replaces the dictionary entry under the same code. The result
            // therefore mixes offline BasicDictEntity objects with online HospitalServiceInfoVo
            // objects, which is why it is typed Collection<Object>. Example: dictionary codes 10
            // and 20 plus a hospital row for 20 give entry 10 at status -1 and the row for 20
            // carrying the dictionary name.
            map.put(hospitalServiceInfoVo.getCode(), hospitalServiceInfoVo);
        }
        return map.values();
    }

    /**
     * @Description 新增医院配置服务分组
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void saveGroupHospitalService(HospitalServiceInfoVo hospitalValidService) {
        // 查询服务对应的系统服务记录
        List<SystemServiceInfoEntity> list = systemServiceInfoMapper.getSystemServiceByGroup(hospitalValidService.getCode(), 1);
        // Settlement 1 sets pay state 2 and settlement 3 sets pay state 1. Any other settlement
        // keeps the pay state the caller sent.
        if (hospitalValidService.getSettlement() == 1) {
            hospitalValidService.setPayState(2);
        }
        if (hospitalValidService.getSettlement() == 3) {
            hospitalValidService.setPayState(1);
        }
        // The same object is inserted once per system service, with its name and service code
        // overwritten on each pass. Under the Spring transaction, a RuntimeException from a later
        // insert rolls back the earlier ones.
        for (SystemServiceInfoEntity systemServiceInfo : list) {
            hospitalValidService.setSysServiceName(systemServiceInfo.getName());
            hospitalValidService.setServiceCode(systemServiceInfo.getServiceCode());
            hospitalValidServiceMapper.insertSelective(hospitalValidService);
        }
    }

    /**
     * @Description 停用医院配置服务分组
     */

    @Override
    public void deleteGroupHospitalService(Long hospitalId, Integer code) {
        log.error("======进入医院下线服务流程======");
        List<SystemServiceInfoEntity> list = systemServiceInfoMapper.getSystemServiceByGroup(code, 1);
        // 查询是否有正在进行中的订单
        log.error("======查询服务" + JSON.toJSONString(list));
        for (SystemServiceInfoEntity systemServiceInfo : list) {
            // The service code string is parsed with Integer.valueOf, so a non-numeric code throws
            // NumberFormatException.
            ResultInfo<Long> resultInfo = patientOrderClient.findCountByHospitalIdAndServiceCode(hospitalId, Integer.valueOf(systemServiceInfo.getServiceCode()));
            // The order checks run before any write, so a failed query or an open order aborts
            // with nothing changed.
            if (resultInfo.getCode() != ReturnCodeEnum.SUCCEED.getValue()) {
                log.error("======查询进行中订单数量失败======");
                throw new RuntimeException("关闭服务失败");
            }
            if (resultInfo.getResult().intValue() != 0) {
                log.error("======服务存在进行中订单======");
                throw new RuntimeException("当前服务存在未完成订单,无法关闭");
            }
        }
        // 关闭医生服务
        ResultInfo resultInfo = doctorServiceInfoClient.closeByHospitalId(hospitalId, code.longValue());
        // Local rows are soft-deleted only after the doctor client reports success in closing the
        // group.
        if (resultInfo.getCode() != ReturnCodeEnum.SUCCEED.getValue()) {
            log.error("======关闭医生服务失败======");
            throw new RuntimeException("关闭服务失败");
        }
        for (SystemServiceInfoEntity serviceInfoEntity : list) {
            // Each service code in the group is set to status -1 for this hospital.
            hospitalValidServiceMapper.deleteGroupHospitalService(serviceInfoEntity.getServiceCode(), hospitalId, -1);
        }
    }

    /**
     * @Description 编辑医院配置服务分组
     */

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void updateGroupHospitalService(HospitalServiceInfoVo hospitalValidService) {
        List<SystemServiceInfoEntity> list = systemServiceInfoMapper.getSystemServiceByGroup(hospitalValidService.getCode(), 1);
        for (SystemServiceInfoEntity systemServiceInfo : list) {
            // Each service's existing row is soft-deleted and a fresh row is inserted from the
            // edited values. An edit therefore produces new rows rather than updating the old
            // ones, all inside one transaction.
            hospitalValidServiceMapper.deleteGroupHospitalService(systemServiceInfo.getServiceCode(), hospitalValidService.getHospitalId(), -1);
            hospitalValidService.setSysServiceName(systemServiceInfo.getName());
            hospitalValidService.setServiceCode(systemServiceInfo.getServiceCode());
            // This pay state mapping matches saveGroupHospitalService and gives the same result on
            // every pass.
            if (hospitalValidService.getSettlement() == 1) {
                hospitalValidService.setPayState(2);
            }
            if (hospitalValidService.getSettlement() == 3) {
                hospitalValidService.setPayState(1);
            }
            hospitalValidServiceMapper.insertSelective(hospitalValidService);
        }
    }
}
