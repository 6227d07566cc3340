/*
 * Stores system service records and adds group names and icons to the mapper's rows for the typed
 * and full lists. Those names and icons come from the basic dictionary through
 * SysinfoBasicDictClient. The two typed list methods work the same way: they choose a dictionary
 * code from the service type, fetch the entries matching it, and index them by integer code in a
 * HashMap. They then copy name and icon onto each row whose group matches, and rows with no match
 * keep the fields the mapper gave them. The full list instead sets groupName on every row, and
 * delete is a status write of -1.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;
import com.tormeria.hospital.server.common.Constants;
import com.tormeria.hospital.server.dao.SystemServiceInfoMapper;
import com.tormeria.hospital.server.service.SystemServiceInfoService;
import com.tormeria.sysinfo.client.SysinfoBasicDictClient;
import com.tormeria.sysinfo.common.BasicDictEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemServiceInfoServiceImpl implements SystemServiceInfoService {

    @Autowired
    private SystemServiceInfoMapper systemServiceInfoMapper;

    @Autowired
    private SysinfoBasicDictClient sysinfoBasicDictClient;

    @Override
    public int saveSystemServiceInfo(SystemServiceInfoEntity systemServiceInfo) {
        return systemServiceInfoMapper.insert(systemServiceInfo);
    }

    @Override
    public int updateSystemServiceInfo(SystemServiceInfoEntity systemServiceInfo) {
        return systemServiceInfoMapper.updateByPrimaryKeySelective(systemServiceInfo);
    }

    @Override
    public SystemServiceInfoEntity getSystemServiceInfo(Long id) {
        return systemServiceInfoMapper.selectByPrimaryKey(id);
    }

    @Override
    public int deleteSystemServiceInfo(Long id) {
        SystemServiceInfoEntity systemServiceInfo = new SystemServiceInfoEntity();
        systemServiceInfo.setId(id);
        systemServiceInfo.setStatus(-1);
        return systemServiceInfoMapper.updateByPrimaryKeySelective(systemServiceInfo);
    }

    @Override
    public Map<Long, SystemServiceInfoEntity> getSystemServiceMap(Integer type) {
        Integer status = 1;
        return systemServiceInfoMapper.getSystemServiceMap(status,type);
    }

    @Override
    public SystemServiceInfoEntity getSystemServiceByCode(String serviceCode) {
        Integer status = 1;
        return systemServiceInfoMapper.getSystemServiceByCode(serviceCode,status);
    }

    @Override
    public List<SystemServiceVo> getSystemServiceByType(Integer type) {

        List<SystemServiceVo> list = systemServiceInfoMapper.getSystemServiceByType(type,1);

        Integer code = 0;
        // Type 1 selects the personal dictionary code, and a type equal to HOSPITAL_SERVICE_TYPE
        // selects the hospital code. Any other type returns null, not an empty list, after the
        // mapper query has already run. A null type throws on unboxing.
        if(type == 1) {
            // 个人服务
            code = Constants.PERSONAL_SERVICE_CODE;
        }else if(type.equals(Constants.HOSPITAL_SERVICE_TYPE)){
            // 医院服务
            code = Constants.HOSPITAL_SERVICE_CODE;
        }else {
            return null;
        }
        ResultInfo<List<BasicDictEntity>> result = sysinfoBasicDictClient.getlikecode(code);

        Map<Integer,BasicDictEntity> map = new HashMap<>();
        // When the dictionary call yields no result list, the rows are returned without names or
        // icons.
        if(result.getResult() != null){

            for(BasicDictEntity basicDictEntity : result.getResult()){
                // If the dictionary holds duplicate codes, the later entry replaces the earlier
                // one in the map.
                map.put(basicDictEntity.getCode(),basicDictEntity);
            }

            for(SystemServiceVo systemServiceVo : list){
                // The group is held as a string and parsed with Integer.valueOf, so a null or
                // non-numeric group throws NumberFormatException. A code absent from the map
                // leaves groupName and icon untouched.
                BasicDictEntity basicDictEntity = map.get(Integer.valueOf(systemServiceVo.getGroup()));
                if(basicDictEntity != null){
                    systemServiceVo.setGroupName(basicDictEntity.getName());
                    systemServiceVo.setIcon(basicDictEntity.getIcon());
                }
            }
        }
        return list;
    }

    @Override
    public List<SystemServiceInfoVo> getSystemServiceGroupByType(Integer type) {

        List<SystemServiceInfoVo> list = systemServiceInfoMapper.getSystemServiceGroupByType(type,1);

        Integer code = 0;
        // Type selection works the same way as in getSystemServiceByType, including the null
        // return for other types.
        if(type == 1) {
            // 个人服务
            code = Constants.PERSONAL_SERVICE_CODE;
        }else if(type.equals(Constants.HOSPITAL_SERVICE_TYPE)){
            // 医院服务
            code = Constants.HOSPITAL_SERVICE_CODE;
        }else {
            return null;
        }
        ResultInfo<List<BasicDictEntity>> result = sysinfoBasicDictClient.getlikecode(code);

        Map<Integer,BasicDictEntity> map = new HashMap<>();
        if(result.getResult() != null){

            for(BasicDictEntity basicDictEntity : result.getResult()){
                map.put(basicDictEntity.getCode(),basicDictEntity);
            }

            for(SystemServiceInfoVo systemServiceInfoVo : list){
                // Here getGroupCode() is used as the key directly, with no string parse, so it
                // matches only when it equals one of the Integer keys put in the map.
                BasicDictEntity basicDictEntity = map.get(systemServiceInfoVo.getGroupCode());
                if(basicDictEntity != null){
                    systemServiceInfoVo.setGroupName(basicDictEntity.getName());
                    systemServiceInfoVo.setIcon(basicDictEntity.getIcon());
                }
            }
        }
        return list;
    }

    @Override
    public List<SystemServiceVo> getAllSystemServiceList() {
        // 所有服务的二级服务
        List<SystemServiceVo> list = systemServiceInfoMapper.getAllSystemServiceList(1);
        // 基础字典表查询二级服务分组名称
        ResultInfo<List<BasicDictEntity>> resultInfo = sysinfoBasicDictClient.getlikecode(Constants.ALL_SERVICE_CODE);
        // The full list uses ALL_SERVICE_CODE for every row and keeps only names, so no icon is
        // set.
        if(resultInfo.getResult() != null ){
            Map<Integer,String> map = new HashMap<>();
            for(BasicDictEntity basicDictEntity : resultInfo.getResult()){
                map.put(basicDictEntity.getCode(),basicDictEntity.getName());
            }
            for(SystemServiceVo systemServiceVo : list){
                // map.get returns null for a group with no dictionary entry, so such rows get a
                // null groupName. The group string is parsed the same way as in
                // getSystemServiceByType.
                systemServiceVo.setGroupName(map.get(Integer.valueOf(systemServiceVo.getGroup())));
            }
        }
        return list;
    }
}
