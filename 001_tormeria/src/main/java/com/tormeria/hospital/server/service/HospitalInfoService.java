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
     * @param viewId
     * @return
     */
    HospitalInfoEntity getHospitalInfo(Long viewId);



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
     * @param viewId
     * @return
     */
    int deleteHospitalInfo(Long viewId);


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
     * @param longitude
     * @param latitude
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<List<HospitalDistVo>> getAppHospitalList(String longitude, String latitude, int pageNum, int pageSize);


    /**
     * 获取PC端医院信息列表数据
     *
     * @param hospitalName
     * @return
     */
    List<HospitalInfoEntity> getHospitalInfoList(String hospitalName);


    /**
     * 获取PC端医院列表信息
     *
     * @param hospitalName
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<HospitalInfoVo> getHospitalList(String hospitalName, String userCode, Integer status, int pageNum, int pageSize);


    /**
     * 上架医院信息
     *
     * @param viewId
     * @return
     */
    int upHospitalInfo(Long viewId);


    /**
     * 获取PC端医院详情信息
     *
     * @param viewId
     * @return
     */
    HospitalInfoVo getHospitalDetailInfo(Long viewId);


    /**
     * 获取PC端其他后台开通的医院列表信息
     *
     * @param hospitalName
     * @param userCode
     * @param creatorId
     * @param pageNum
     * @param pageSize
     * @return
     */
    PageResult<HospitalInfoEntity> getHospitalListByCreator(String hospitalName, String userCode, Long creatorId, int pageNum, int pageSize);


    /**
     * 保存APP接口同步的医院信息
     *
     * @param hospitalKey
     * @param hospitalName
     * @return
     */
    int saveAppHospitalInfo(String hospitalKey, String hospitalName, Long hospitalId);

    /**
     * 下架医院信息
     *
     * @param viewId
     * @return
     */
    int downHospitalInfo(Long viewId);


    /**
     * 校验医院Id是否存在
     *
     * @param viewId
     * @param hospitalId 接口请求传递过来的医院ID
     * @return
     * 成功则返回出医院ID，
     */
    Long checkHospitalInfo(Long viewId, Long hospitalId);

    /**
     * 根据医院名称模糊查询医院
     *
     * @param searchVo
     * @param pageSize
     * @param pageNum
     * @return
     */
    PageResult<List<HospitalInfoEntity>> searchHospitalInfo(HospitalSearchVo searchVo, int pageSize, int pageNum);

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
     * @param name
     * @param code
     * @param status  状态
     * @param pageNum
     * @param pageSize
     * @param viewId  后台管理端用户id
     * @return
     */
    PageResult<HospitalInfoVo> getAdminHospitalList(String name, String code, Integer status, int pageNum, int pageSize, String viewId);

    /**
     * 根据用户查询 管理医院列表信息
     *
     * @param hospitalName
     * @param viewId
     * @return
     */
    List<HospitalInfoEntity> getAdminHospitalInfo(String hospitalName, String viewId);

    /**
     * 根据医生获取分流医院列表信息
     *
     * @param hospitalName
     * @param doctorId
     * @return
     */
    List<HospitalInfoEntity> getDoctorHospitalList(String hospitalName, Long doctorId);


    /**
     * 增加Pf医院信息
     * @param pfHospitalInfoVo
     * @return
     */
    int savePfHospitalInfo(PfHospitalInfoVo pfHospitalInfoVo);
}
