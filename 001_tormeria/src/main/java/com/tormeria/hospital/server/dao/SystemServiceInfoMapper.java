/*
 * MyBatis mapper for system service definitions: primary-key operations, lookups by code, group or
 * type, and two maps built through @MapKey. The getSystemServiceMap result is keyed by each row's
 * id. The getSysServiceCodeMap result is keyed by serviceCode and holds HospitalValidServiceEntity
 * objects. In either map, rows that share a key keep only the last.
 */
package com.tormeria.hospital.server.dao;

import com.tormeria.hospital.common.model.HospitalValidServiceEntity;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SystemServiceInfoMapper {
    /**
     * Returns the number of rows inserted.
     */
    int insert(SystemServiceInfoEntity record);

    int insertSelective(SystemServiceInfoEntity record);

    /**
     * Returns null when no service has that id.
     */
    SystemServiceInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(SystemServiceInfoEntity record);

    int updateByPrimaryKey(SystemServiceInfoEntity record);

    /**
     * Returns an empty map rather than null when no row matches the status and type.
     */
    @MapKey("id")
    Map<Long, SystemServiceInfoEntity> getSystemServiceMap(@Param("status") Integer status, @Param("type") Integer type);

    /**
     * Returns null when no service has that code and status.
     */
    SystemServiceInfoEntity getSystemServiceByCode(@Param("serviceCode") String serviceCode,
                                                   @Param("status") Integer status);

    /**
     * The status parameter is a primitive int, so callers cannot pass null, while the Integer
     * serviceType can be null.
     */
    @MapKey("serviceCode")
    HashMap<String, HospitalValidServiceEntity> getSysServiceCodeMap(@Param("serviceType") Integer serviceType,
                                                                     @Param("status") int status);

    /**
     * 查询分组服务
     * @param group
     * @param status
     * @param serviceType
     * @return
     */
    List<String> selectByGroup(@Param("group") Integer group,
                               @Param("status") Integer status,
                               @Param("serviceType") Integer serviceType);

    /**
     * 查找分组服务列表
     * @param code
     * @param status
     * @return
     */
    List<SystemServiceInfoEntity> getSystemServiceByGroup(@Param("code") Integer code,
                                                          @Param("status") Integer status);
    /**
     * 查询已支持服务列表
     * @param type
     * @param status
     * @return
     */
    List<SystemServiceVo> getSystemServiceByType(@Param("type") Integer type,
                                                 @Param("status") int status);

    /**
     * 查询已支持服务列表
     * @param type
     * @param status
     * @return
     */
    List<SystemServiceInfoVo> getSystemServiceGroupByType(@Param("type") Integer type,
                                                          @Param("status") int status);

    List<SystemServiceVo> getAllSystemServiceList(int status);
}
