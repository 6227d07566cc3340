package com.tormeria.hospital.server.service;

import com.tormeria.framework.common.PageResult;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.HospitalDistVo;
import com.tormeria.hospital.common.vo.HospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalSearchVo;
import com.tormeria.hospital.common.vo.PfHospitalInfoVo;

import java.util.List;
import java.util.Map;

/**
 * 医院信息表 服务类
 * </p>
 */
public interface HospitalInfoService {

    /**
     * 保存医院信息
     *
     * @param hospitalInfoEntity
     * @return 成功插入的记录个数
     */
    int saveHospitalInfo(HospitalInfoEntity hospitalInfoEntity);



    /**
     * 获取医院信息
     *
     * @param id
     * @return
     */
    HospitalInfoEntity getHospitalInfo(Long id);



    /**
     * 修改医院信息
     *
     * @param hospitalInfoEntity
     * @return 成功修改的记录个数
     */
    int updateHospitalInfo(HospitalInfoEntity hospitalInfoEntity);


    /**
     * 删除医院
     *
     * @param id
     * @return
     */
    int deleteHospitalInfo(Long id);


    /**
     * 查询医院ID
     *
     * @param hospitalKey
     * @return
     */
    HospitalInfoEntity getHospitalInfoBytKey(String hospitalKey);


    /**
     * 查询医院id信息
     *
     * @param hospitalIds
     * @param hospitalName
     * @return
     */
    List<HospitalInfoEntity> getUnionHospitalInfo(List<Long> hospitalIds, String hospitalName);


    /**
     * 根据医院ID集合，查询医院信息
     *
     * @param hospitalIds
     * @return
     */
    Map<Long, HospitalInfoEntity> getHospitalInfoMap(List<Long> hospitalIds);


    /**
     * 获取App端医院信息列表
     *
     * @param searchParam
     * @param distCode
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<List<HospitalDistVo>> getAppHospitalList(String searchParam, String distCode, int pageNum, int pageSize);


    /**
     * 获取PC端医院信息列表数据
     *
     * @param distCode
     * @return
     */
    List<HospitalInfoEntity> getHospitalInfoList(String distCode);


    /**
     * 获取PC端医院列表信息
     *
     * @param searchParam
     * @param distCode
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<HospitalInfoVo> getHospitalList(String searchParam, String distCode, Integer status, int pageNum, int pageSize);


    /**
     * 上架医院信息
     *
     * @param id
     * @return
     */
    int upHospitalInfo(Long id);


    /**
     * 获取PC端医院详情信息
     *
     * @param id
     * @return
     */
    HospitalInfoVo getHospitalDetailInfo(Long id);


    /**
     * 获取PC端其他后台开通的医院列表信息
     *
     * @param searchParam
     * @param distCode
     * @param doctorId
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<HospitalInfoEntity> getHospitalListByCreator(String searchParam, String distCode, Long doctorId, int pageNum, int pageSize);


    /**
     * 保存APP接口同步的医院信息
     *
     * @param hospitalName
     * @param distCode
     * @param doctorId
     * @return
     */
    int saveAppHospitalInfo(String hospitalName, String distCode, Long doctorId);

    /**
     * 下架医院信息
     *
     * @param id
     * @return
     */
    int downHospitalInfo(Long id);


    /**
     * 校验医院Id是否存在
     *
     * @param id
     * @param doctorId 申请医院的医生ID
     * @return
     * 成功则返回出医院ID，
     */
    Long checkHospitalInfo(Long id, Long doctorId);

    /**
     * 根据医院名称模糊查询医院
     *
     * @param searchVo
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<List<HospitalInfoEntity>> searchHospitalInfo(HospitalSearchVo searchVo, int pageNum, int pageSize);

    /**
     * 根据医院名称进行查询
     *
     * @param hospitalName
     * @return
     */
    HospitalInfoEntity getHospitalByName(String hospitalName);

    /**
     * 获取管理医院 医院列表信息
     *
     * @param searchParam
     * @param distCode
     * @param status  状态
     * @param pageNum
     * @param pageSize
     * @param viewId  后台管理端用户id
     * @return
     */
    PageResult<HospitalInfoVo> getAdminHospitalList(String searchParam, String distCode, Integer status, int pageNum, int pageSize, String viewId);

    /**
     * 根据用户查询 管理医院列表信息
     *
     * @param distCode
     * @param viewId
     * @return
     */
    List<HospitalInfoEntity> getAdminHospitalInfo(String distCode, String viewId);

    /**
     * 根据医生获取分流医院列表信息
     *
     * @param distCode
     * @param hospitalId
     * @return
     */
    List<HospitalInfoEntity> getDoctorHospitalList(String distCode, Long hospitalId);


    /**
     * 增加Pf医院信息
     * @param pfHospitalInfoVo
     * @return
     */
    int savePfHospitalInfo(PfHospitalInfoVo pfHospitalInfoVo);
}
