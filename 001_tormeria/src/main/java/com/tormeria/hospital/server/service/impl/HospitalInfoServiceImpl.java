/*
 * Manages hospital records: creation with uniqueness checks by name, status changes, approval of
 * doctor-submitted entries, and paged listings enriched with region names, dictionary labels and
 * doctor counts from other services. Each new hospital, whether created directly or approved, gets
 * a hospital config row filled from injected settings and an admin user hashed from a configured
 * default password. Admin-scoped listings read a cached, comma-separated id list from Redis, keyed
 * by the admin's view id, and savePfHospitalInfo appends new ids to that cache. Paged queries call
 * PageHelper.startPage right before the mapper query it should paginate.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.cache.client.RedisClient;
import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.healthalliance.client.HealthAllianceClient;
import com.tormeria.healthalliance.common.model.dto.SuperHospitaMemberlDto;
import com.tormeria.healthalliance.common.model.dto.SuperHospitalHealthAllianceUpdateDto;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.model.HospitalConfigEntity;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.AppHospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalDistVo;
import com.tormeria.hospital.common.vo.HospitalInfoVo;
import com.tormeria.hospital.common.vo.HospitalSearchVo;
import com.tormeria.hospital.common.vo.PfHospitalInfoVo;
import com.tormeria.hospital.server.dao.AdminUserMapper;
import com.tormeria.hospital.server.dao.HospitalConfigMapper;
import com.tormeria.hospital.server.dao.HospitalInfoMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalInfoService;
import com.tormeria.sysinfo.client.HospitalPermissionInfoClient;
import com.tormeria.sysinfo.client.SysinfoBasicDictClient;
import com.tormeria.sysinfo.client.SysinfoRegionClient;
import com.tormeria.sysinfo.common.BasicDictEntity;
import com.tormeria.sysinfo.common.entity.HospitalPermissionsInfoEntity;
import com.tormeria.sysinfo.common.vo.SingleRegionVo;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HospitalInfoServiceImpl implements HospitalInfoService {

    private static final Logger log = LoggerFactory.getLogger(HospitalInfoServiceImpl.class);

    @Autowired
    private HospitalInfoMapper hospitalInfoMapper;

    @Autowired
    private SysinfoRegionClient sysinfoRegionClient;

    @Autowired
    private SysinfoBasicDictClient sysinfoBasicDictClient;

    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;

    @Autowired
    private HospitalConfigMapper hospitalConfigMapper;

    @Autowired
    private AdminUserMapper adminUserMapper;

    @Autowired
    private RedisClient redisClient;

    @Autowired
    private HealthAllianceClient healthAllianceClient;

    @Autowired
    private HospitalPermissionInfoClient hospitalPermissionInfoClient;

    /**
     * Copied into each new hospital config row by saveHospitalInfo and checkHospitalInfo, together
     * with appSecret and redirectUrl.
     */
    @Value("${app.id}")
    private String appId;

    @Value("${app.secret}")
    private String appSecret;

    @Value("${redirect.url}")
    private String redirectUrl;

    /**
     * Alliance uuid and parent hospital used only by savePfHospitalInfo; if either is unset, that
     * method refuses to run.
     */
    @Value("${skin.allianceUuid}")
    private String skinAllianceUuid;

    @Value("${skin.parentHospitalId}")
    private Long parentHospitalId;

    /**
     * Plain default password; only its MD5 hex digest is stored on the admin users created for new
     * hospitals.
     */
    @Value("${admin.defaultPassword}")
    private String adminDefaultPassword;


    /**
     * 新增医院信息
     * @param hospitalInfo
     * @return
     */
    @Override
    public int saveHospitalInfo(HospitalInfoEntity hospitalInfo) {

        // 查询医院名称是否存在
        String state = "1,2";
        // The name must be unused among rows in states 1 and 2, the values upHospitalInfo and
        // downHospitalInfo write; pending (8) and deleted (-1) rows don't block it.
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.getHospitalInfoByName(hospitalInfo.getName(),state);
        if (hospitalInfoEntity != null){
            return ServiceCodeEnum.EXISTS.getValue();
        }


        // insertSelective is expected to fill the generated id back into hospitalInfo; a null id
        // afterwards is treated as a failed insert and reported as 0.
        hospitalInfoMapper.insertSelective(hospitalInfo);
        if(hospitalInfo.getId() == null){
            return 0;
        }

        // A config row is only added if none exists for this hospital, so running this again for
        // the same id doesn't duplicate it.
        HospitalConfigEntity config = hospitalConfigMapper.getConfigByHospitalId(hospitalInfo.getId(),1);
        if(config == null){
            HospitalConfigEntity hospitalConfigEntity = new HospitalConfigEntity();
            hospitalConfigEntity.setHospitalId(hospitalInfo.getId());
            hospitalConfigEntity.setAppId(appId);
            hospitalConfigEntity.setAppSecret(appSecret);
            hospitalConfigEntity.setRedirectUrl(redirectUrl);
            hospitalConfigMapper.insertSelective(hospitalConfigEntity);
        }

        // Each new hospital gets one admin account, named after the hospital, with a fresh view id
        // and status 1.
        AdminUserEntity adminUser = new AdminUserEntity();
        adminUser.setPassword(DigestUtils.md5Hex(adminDefaultPassword));
        adminUser.setViewId(UuidUtils.generateUUID());
        adminUser.setHospitalId(hospitalInfo.getId());
        adminUser.setStatus(1);
        adminUser.setUsername(hospitalInfo.getName());
        adminUserMapper.insertSelective(adminUser);

        // Callers tell the outcomes apart by value: the EXISTS code for a duplicate name, 0 for a
        // failed insert, otherwise the new id narrowed to int.
        return hospitalInfo.getId().intValue();
    }


    /**
     * 查询医院信息
     * @param id
     * @return
     */
    @Override
    public HospitalInfoEntity getHospitalInfo(Long id) {

        return hospitalInfoMapper.selectByPrimaryKey(id);
    }

    /**
     * 编辑医院信息
     * @param hospitalInfo
     * @return
     */
    @Override
    public int updateHospitalInfo(HospitalInfoEntity hospitalInfo) {
        // 查询编辑后医院名称是否存在
        String state = "1,2";
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.getHospitalInfoByName(hospitalInfo.getName(),state);
        if (hospitalInfoEntity != null){
            // A match on the hospital's own id is allowed, so saving hospital 5 under its current
            // name passes, while taking the name of hospital 6 returns EXISTS.
            if(hospitalInfoEntity.getId().longValue() != hospitalInfo.getId().longValue()){
                return ServiceCodeEnum.EXISTS.getValue();
            }
        }

        return hospitalInfoMapper.updateByPrimaryKeySelective(hospitalInfo);
    }

    /**
     * 删除医院信息
     * @param id
     * @return
     */
    @Override
    public int deleteHospitalInfo(Long id) {
        HospitalInfoEntity hospitalInfo = new HospitalInfoEntity();
        hospitalInfo.setId(id);
        // Delete is a soft delete: status -1 is written and the row stays, so name checks on
        // states "1,2" no longer see it.
        hospitalInfo.setStatus(-1);

        return hospitalInfoMapper.updateByPrimaryKeySelective(hospitalInfo);
    }


    /**
     * 根据融合标识查询医院信息
     *
     * @param tKey
     * @return
     */
    @Override
    public HospitalInfoEntity getHospitalInfoBytKey(String tKey) {
        // An empty key returns null without querying; a null key is passed on to the mapper.
        if ("".equals(tKey)) {
            return null;
        }
        return hospitalInfoMapper.getHospitalInfoBytKey(tKey);
    }

    /**
     * 根据id列表查询医院信息
     *
     * @param idList
     * @return
     */
    @Override
    public List<HospitalInfoEntity> getUnionHospitalInfo(List<Long> idList, String searchParam) {
        // Only rows with status 1 are returned, filtered by the given ids and the optional search
        // text.
        Integer status = 1;
        return hospitalInfoMapper.getUnionHospitalInfo(idList, status, searchParam);
    }

    /**
     * 批量根据id查询医院信息
     *
     * @param ids
     * @return
     */
    @Override
    public Map<Long, HospitalInfoEntity> getHospitalInfoMap(List<Long> ids) {
        Integer status = 1;
        return hospitalInfoMapper.getHospitalInfoMap(ids, status);
    }


    /**
     * 获取平台下所有医院信息
     * @return
     */
    @Override
    public PageResult<List<HospitalDistVo>> getAppHospitalList(String searchParam,
                                                               String distCode,int pageNum,int pageSize) {

        // startPage applies to the next mapper query on this thread, so it must sit directly
        // before getAppHospitalList; the returned Page carries both the rows and the total count.
        PageHelper.startPage(pageNum,pageSize);
        Page<HospitalDistVo> page = hospitalInfoMapper.getAppHospitalList(searchParam,distCode,"1");
        try {
            // The whole region map is fetched once and reused for every row. If the call fails or
            // throws, the rows are still returned, just without city and province.
            ResultInfo<Map<String, String>> resultInfo = sysinfoRegionClient.getAll();
            if (resultInfo.getCode() == ReturnCodeEnum.SUCCEED.getValue()) {
                Map<String, String> distMap = resultInfo.getResult();
                for (HospitalDistVo hospitalInfo : page.getResult()) {
                    String dist = hospitalInfo.getDistCode();
                    // Codes shorter than four characters can't yield a city prefix and are left
                    // without region names.
                    if (dist == null || dist.length() < 4) {
                        continue;
                    }
                    StringBuilder sb = new StringBuilder(dist);
                    // Derives parent codes by zeroing digit pairs: "330106" becomes "330100" for
                    // the city lookup, then "330000" for the province. A four-character code like
                    // "3301" is extended to "330100", because replace clamps the end index to the
                    // length.
                    sb.replace(4, 6, "00");
                    hospitalInfo.setCity(distMap.get(sb.toString()));
                    sb.replace(2, 4, "00");
                    hospitalInfo.setProvince(distMap.get(sb.toString()));
                }
            }
        } catch (Exception e) {
            log.error("======查询地区信息失败======",e);
        }
        return new PageResult(page.getResult(),page.getTotal());
    }

    /**
     * 根据地区查询医院
     * @param distCode
     * @return
     */
    @Override
    public List<HospitalInfoEntity> getHospitalInfoList(String distCode) {
        return hospitalInfoMapper.getHospitalInfoList(distCode,"1");
    }

    /**
     * 获取医院信息列表
     * @param searchParam
     * @return
     */
    @Override
    public PageResult<HospitalInfoVo> getHospitalList(
                                                      String searchParam,
                                                      String distCode,
                                                      Integer status,
                                                      int pageNum,
                                                      int size) {

        PageHelper.startPage(pageNum,size);
        String state = "1,2";
        // Lists hospitals in states 1 and 2, optionally narrowed by the status argument, search
        // text and district.
        Page<HospitalInfoVo> page = hospitalInfoMapper.getHospitalList(searchParam,distCode,status,state);
        // 调用sysinfo模块，查询医院所在城市
        if(page.getResult().size() != 0){
            // 调用doctorService 医生服务，查询医院下的医生数量
            List<Long> idList = page.getResult().stream().map(hospitalInfoVo ->
                    hospitalInfoVo.getId()
            ).collect(Collectors.toList());
            // Doctor counts are fetched in one batch call for the whole page. The result map is
            // read without checking the response code, so a null map leaves doctorNum unset for
            // every row.
            ResultInfo<Map<Long,Long>> result = doctorDetailInfoClient.getDoctorCountList(idList);
            Map<Long,Long> doctorCountMap = result.getResult();

            for(HospitalInfoVo hospitalInfo :page.getResult()){
                if(hospitalInfo.getDistCode() != null){
                    try {
                        // Regions are looked up one row at a time; each lookup has its own try
                        // block, so one failing code only leaves that row's city empty and the
                        // loop continues.
                        ResultInfo<SingleRegionVo> resultInfo = sysinfoRegionClient.getRegionByCode(hospitalInfo.getDistCode());
                        SingleRegionVo singleRegionVo = resultInfo.getResult();
                        // The city is shown as "province/city", built from the two region names of
                        // the resolved code.
                        hospitalInfo.setCity(singleRegionVo.getProvince().getRegionName() + "/" + singleRegionVo.getCity().getRegionName());
                    }catch(Exception e){
                        log.error("=====查询所在城市失败=====",e);
                    }

                }

                if(doctorCountMap !=null){
                    try {
                        Long doctorCount = doctorCountMap.get(hospitalInfo.getId());
                        // Hospitals missing from the count map are shown with "0" doctors, not
                        // left empty.
                        hospitalInfo.setDoctorNum(doctorCount == null ? "0" : String.valueOf(doctorCount));
                    }catch(Exception e){
                        log.error("=====医生数量翻译失败=====",e);
                    }
                }
            }
        }



        // Uses the raw PageResult constructor around the page's rows and the total count
        // PageHelper collected.
        return new PageResult(page.getResult(),page.getTotal());
    }

    /**
     * 医院上线
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int upHospitalInfo(Long id) {
        HospitalInfoEntity hospitalInfo = new HospitalInfoEntity();
        hospitalInfo.setId(id);
        hospitalInfo.setStatus(1);
        // 医院上线，管理员自动上线
        adminUserMapper.downUpHospitalAdmin(id,2,1);
        // 医院上线，医生自动上线
        ResultInfo<String> resultInfo = doctorDetailInfoClient.onlineByHosId(id);
        // A failed doctor call throws RuntimeException, which triggers rollback of the admin
        // status change above; the hospital status update below is then never run.
        if (resultInfo.getCode()!=ReturnCodeEnum.SUCCEED.getValue()){
            throw new RuntimeException("======医生上线失败======");
        }
        return hospitalInfoMapper.updateByPrimaryKeySelective(hospitalInfo);
    }

    /**
     * 医院下线
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int downHospitalInfo(Long id) {
        HospitalInfoEntity hospitalInfo = new HospitalInfoEntity();
        hospitalInfo.setId(id);
        hospitalInfo.setStatus(2);
        // 医院下线，管理员自动下线
        adminUserMapper.downUpHospitalAdmin(id,1,2);
        // 医院下线，医生自动下线
        ResultInfo<String> resultInfo = doctorDetailInfoClient.offlineByHosId(id);
        if (resultInfo.getCode()!=ReturnCodeEnum.SUCCEED.getValue()){
            log.info("======医生下线失败======");
            // The exception is what makes @Transactional roll back; returning a code instead would
            // keep the admins switched while the hospital stayed unchanged.
            throw new RuntimeException("======医生下线失败======");
        }
        return hospitalInfoMapper.updateByPrimaryKeySelective(hospitalInfo);
    }

    /**
     * 医院申请通过
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Long checkHospitalInfo(Long id, Long doctorId) {
        // The id must refer to an existing row, because its name is read directly for the
        // duplicate check against states 1 and 2.
        HospitalInfoEntity hospitalInfo = hospitalInfoMapper.selectByPrimaryKey(id);
        HospitalInfoEntity hospital = hospitalInfoMapper.getHospitalInfoByName(hospitalInfo.getName(),"1,2");
        if(hospital != null){
            // 医院已存在
            int delete = hospitalInfoMapper.deleteByCreator(doctorId,8);
            if (delete == 0){
                log.info("=====正式医院存在待审核医院流程,删除待审核医院失败=====");
                // 0 means nothing was deleted; any other value is a hospital id.
                return (long) delete;
            }
            return hospital.getId();
        }else{
            //医院不存在
            int update = hospitalInfoMapper.checkUpdateHospitalInfo(hospitalInfo.getId(),1);
            if(update == 0){
                log.info("=====待审核医院不存在流程,修改待审核医院状态失败=====");
                return (long) update;
            }

            // The deleted count is ignored here, unlike the clash branch above: the promotion has
            // already succeeded.
            hospitalInfoMapper.deleteByCreator(doctorId,8);

            // Same setup as saveHospitalInfo: a config row is added only if missing, and an admin
            // user is created, so an approved hospital ends up in the same state as one created
            // directly.
            HospitalConfigEntity config = hospitalConfigMapper.getConfigByHospitalId(hospitalInfo.getId(),1);
            if(config == null){
                HospitalConfigEntity hospitalConfigEntity = new HospitalConfigEntity();
                hospitalConfigEntity.setHospitalId(hospitalInfo.getId());
                hospitalConfigEntity.setAppId(appId);
                hospitalConfigEntity.setAppSecret(appSecret);
                hospitalConfigEntity.setRedirectUrl(redirectUrl);
                hospitalConfigMapper.insertSelective(hospitalConfigEntity);
            }

            AdminUserEntity adminUser = new AdminUserEntity();
            adminUser.setPassword(DigestUtils.md5Hex(adminDefaultPassword));
            adminUser.setViewId(UuidUtils.generateUUID());
            adminUser.setHospitalId(hospitalInfo.getId());
            adminUser.setUsername(hospitalInfo.getName());
            adminUser.setStatus(1);
            adminUserMapper.insertSelective(adminUser);
        }

        // Returns the pending row's id, which is now the promoted hospital's id.
        return id;
    }

    /**
     * 根据名称查询医院信息
     * @param hospitalSearchVo
     * @return
     */
    @Override
    public PageResult<List<HospitalInfoEntity>> searchHospitalInfo(HospitalSearchVo hospitalSearchVo
                                                                        ,int pageNum,int size) {

        PageHelper.startPage(pageNum,size);
        // Overwrites the caller's status on the passed search object, so only status-1 hospitals
        // are ever matched.
        hospitalSearchVo.setStatus(1);
        Page<HospitalInfoEntity> page = hospitalInfoMapper.searchHospitalInfo(hospitalSearchVo);
        return new PageResult(page.getResult(),page.getTotal());
    }

    /**
     * 根据名称查询
     * @param name
     * @return
     */
    @Override
    public HospitalInfoEntity getHospitalByName(String name) {

        // Only status 1 is searched here, while the save methods check states "1,2".
        return hospitalInfoMapper.getHospitalInfoByName(name,"1");
    }

    /**
     * 查询管理员名下的医院信息
     * @param searchParam
     * @param distCode
     * @param status
     * @param pageNum
     * @param size
     * @param viewId
     * @return
     */
    @Override
    public PageResult<HospitalInfoVo> getAdminHospitalList(
            String searchParam,
            String distCode,
            Integer status,
            int pageNum,
            int size,String viewId) {
        // The cached value is a comma-separated id string such as "3,7,12"; a null value or "-1"
        // means the admin is not restricted to specific hospitals.
        ResultInfo resultInfo = redisClient.get("auth_web_super_user_hospital_permission_"+viewId);
        // If the Redis call does not succeed, this empty Page is returned unchanged, giving no
        // rows and a total of 0.
        Page<HospitalInfoVo> page = new Page();
        Object result = resultInfo.getResult();
        if (resultInfo.getCode() == ReturnCodeEnum.SUCCEED.getValue()){
            if(result != null && !result.equals("-1")){
                String idStr = (String) result;
                String[] ids = idStr.split(",");
                // startPage is called separately in each branch so that it paginates whichever
                // query follows it.
                PageHelper.startPage(pageNum,size);
                String state = "1,2";
                page = hospitalInfoMapper.getAdminHospitalList(searchParam,distCode,status,state,ids);
            }else{
                PageHelper.startPage(pageNum,size);
                String state = "1,2";
                page = hospitalInfoMapper.getHospitalList(searchParam,distCode,status,state);
            }
            
            if(page.getResult().size()>0){

                List<HospitalInfoVo> hospitalInfoList = page.getResult();

                try{
                    // 调用doctor服务 查询医生数量
                    List<Long> ids = hospitalInfoList.stream().map(hospital ->

                            hospital.getId()
                    ).collect(Collectors.toList());
                    // Doctor counts and the full region map are each fetched in a single call;
                    // either response is used only if its code is SUCCEED.
                    ResultInfo<Map<Long,Long>> doctorCount = doctorDetailInfoClient.getDoctorCountList(ids);

                    ResultInfo<Map<String,String>> dist = sysinfoRegionClient.getAll();
                    if (doctorCount.getCode()==ReturnCodeEnum.SUCCEED.getValue()){
                        Map<Long,Long> doctorCountMap = doctorCount.getResult();
                        for(HospitalInfoVo hospitalInfo :page.getResult()){
                            Long count = doctorCountMap.get(hospitalInfo.getId());
                            hospitalInfo.setDoctorNum(count == null ? "0" : String.valueOf(count));
                        }
                    }

                    if (dist.getCode()==ReturnCodeEnum.SUCCEED.getValue()){
                        Map<String,String> distMap = dist.getResult();
                        for (HospitalInfoVo hospitalInfo:page.getResult()){
                            // Unlike getAppHospitalList, the full district code is looked up as
                            // is, so city holds the name of that exact region.
                            hospitalInfo.setCity(distMap.get(hospitalInfo.getDistCode()));
                        }
                    }

                }catch(Exception e){
                    // One try block covers both enrichment steps, so an exception in the count
                    // loop also skips the city loop.
                    log.error("======翻译医院参数失败======",e);
                }

            }

        }

        return new PageResult(page.getResult(),page.getTotal());
    }

    /**
     * 查询管理员下的医院，不分页
     * @param distCode
     * @param viewId
     * @return
     */
    @Override
    public List<HospitalInfoEntity> getAdminHospitalInfo(String distCode, String viewId) {
        // Same cache rule as getAdminHospitalList, without paging and limited to status 1. Here a
        // failed Redis call returns null, while a missing or "-1" value returns all hospitals in
        // the district.
        ResultInfo resultInfo = redisClient.get("auth_web_super_user_hospital_permission_"+viewId);
        if(resultInfo.getCode() == ReturnCodeEnum.SUCCEED.getValue()){
            if (resultInfo.getResult() != null && !resultInfo.getResult().equals("-1")){
                String result = (String) resultInfo.getResult();
                String[] ids = result.split(",");
                return hospitalInfoMapper.getAdminHospitalInfo(distCode,ids,"1");
            }else{
                return hospitalInfoMapper.getHospitalInfoList(distCode,"1");
            }
        }else{
            return null;
        }
    }

    /**
     * 查询医生医院列表
     * @param distCode
     * @return
     */
    @Override
    public List<HospitalInfoEntity> getDoctorHospitalList(String distCode,Long hospitalId) {
        // The given hospital's template is used as a filter for the district listing; an unknown
        // hospitalId gives null rather than an empty list.
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.selectByPrimaryKey(hospitalId);
        if(hospitalInfoEntity != null){
            return hospitalInfoMapper.getDoctorHospitalList(distCode,"1",hospitalInfoEntity.getTemplate());
        }
        return null;

    }

    /**
     * 新增皮肤CT平台医院发起申请
     * @param hospitalInfo
     * @return
     */
    @Override
    public int savePfHospitalInfo(PfHospitalInfoVo hospitalInfo) {

        // Missing settings give the negated PARAMETER_ERROR value, so callers can tell it apart
        // from 0 (failed) and positive ids.
        if(skinAllianceUuid == null || parentHospitalId == null){
            return -ReturnCodeEnum.PARAMETER_ERROR.getValue();
        }
        // 查询医院名称是否存在
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.getHospitalInfoByName(hospitalInfo.getName(),"1,2");
        if (hospitalInfoEntity != null){
            return ServiceCodeEnum.EXISTS.getValue();
        }


        // The hospital is inserted first so its generated id can go into both remote requests
        // built below.
        hospitalInfoMapper.insertSelective(hospitalInfo);
        if(hospitalInfo.getId() == null){
            return 0;
        }
        //平台医院加入医联体，并调用接口
        SuperHospitaMemberlDto hospitalMember = new SuperHospitaMemberlDto();
        hospitalMember.setHospitalId(hospitalInfo.getId());
        hospitalMember.setHospitalLevel(hospitalInfo.getHospitalLevel());
        hospitalMember.setHospitalName(hospitalInfo.getName());
        List<SuperHospitaMemberlDto> superHospitalMembers = new ArrayList<>();
        SuperHospitalHealthAllianceUpdateDto superHospitalHealthAlliance = new SuperHospitalHealthAllianceUpdateDto();
        superHospitalHealthAlliance.setAllianceUuid(skinAllianceUuid);
        superHospitalHealthAlliance.setHospitalId(parentHospitalId);
        superHospitalMembers.add(hospitalMember);
        superHospitalHealthAlliance.setMemberList(superHospitalMembers);
        //加入管理医院权限
        HospitalPermissionsInfoEntity hospitalPermissionsInfo = new HospitalPermissionsInfoEntity();
        hospitalPermissionsInfo.setHospitalId(hospitalInfo.getId());
        hospitalPermissionsInfo.setHospitalName(hospitalInfo.getName());
        // The permission record links the new hospital to the account named by the submitter's
        // user view id.
        hospitalPermissionsInfo.setAccountViewId(hospitalInfo.getUserViewId());
        try{
            ResultInfo save = hospitalPermissionInfoClient.save(hospitalPermissionsInfo);
            ResultInfo resultInfo = healthAllianceClient.insertSuperHospitalHealthAllianceMember(superHospitalHealthAlliance);
            // Both calls must succeed. On a failed code or an exception, the inserted hospital row
            // is deleted by primary key and 0 is returned, so no config or admin rows exist for
            // it.
            if(resultInfo.getCode() != ReturnCodeEnum.SUCCEED.getValue() || save.getCode() != ReturnCodeEnum.SUCCEED.getValue()){
                log.error("===皮肤ct医院添加医联体或管理医院失败,回滚医院信息===");
                hospitalInfoMapper.deleteByPrimaryKey(hospitalInfo.getId());
                return 0;
            }
        }catch(Exception e){
            log.error("===皮肤ct医院添加医联体或管理医院报错,回滚医院信息===",e);
            hospitalInfoMapper.deleteByPrimaryKey(hospitalInfo.getId());
            return 0;
        }

        //获取redis
        ResultInfo resultInfo = redisClient.get("auth_web_super_user_hospital_permission_"+hospitalInfo.getUserViewId());
        // 无缓存或-1(全部医院)时不追加
        if(resultInfo.getCode() == ReturnCodeEnum.SUCCEED.getValue() && resultInfo.getResult() != null
                && !resultInfo.getResult().equals("-1")){
            // Appends the new id to the admin's cached list, for example "3,7" becomes "3,7,12",
            // so admin-scoped listings include it without a reload.
            StringBuilder stringBuilder = new StringBuilder((String)resultInfo.getResult());
            String ids = stringBuilder.append(","+hospitalInfo.getId()).toString();
            redisClient.set("auth_web_super_user_hospital_permission_"+hospitalInfo.getUserViewId(),ids);
        }
        return hospitalInfo.getId().intValue();
    }

    /**
     * 查询医院详情信息
     * @param id
     * @return
     */
    @Override
    public HospitalInfoVo getHospitalDetailInfo(Long id) {
        // States include 8 so pending submissions can be viewed in detail as well as hospitals in
        // states 1 and 2.
        String state = "8,1,2";
        HospitalInfoVo hospitalInfo = hospitalInfoMapper.getHospitalDetailInfo(id,state);

        if (hospitalInfo != null){
            // 调用doctorService 医生服务，查询医院下的医生数量
            ArrayList<Long> idList = new ArrayList<>();
            idList.add(hospitalInfo.getId());
            // The batch doctor-count call is reused with a one-element list; like getHospitalList,
            // the response code isn't checked before reading the map.
            ResultInfo<Map<Long,Long>> result = doctorDetailInfoClient.getDoctorCountList(idList);
            Map<Long,Long> doctorCountMap = result.getResult();
            if(hospitalInfo.getDistCode() != null){
                try {
                    ResultInfo<SingleRegionVo> resultInfo = sysinfoRegionClient.getRegionByCode(hospitalInfo.getDistCode());
                    SingleRegionVo singleRegionVo = resultInfo.getResult();
                    hospitalInfo.setCity(singleRegionVo.getProvince().getRegionName() + "/" + singleRegionVo.getCity().getRegionName());
                }catch (Exception e){
                    log.error("=====查询所在城市失败=====",e);
                }
            }
            // Type and level codes are each resolved to names through the basic dictionary, each
            // in its own try block, so one failed lookup doesn't stop the others.
            if(hospitalInfo.getHosType() != null){
                try {
                    ResultInfo<BasicDictEntity> resultInfo = sysinfoBasicDictClient.getBasicDictByCode(hospitalInfo.getHosType());
                    hospitalInfo.setHosTypeName(resultInfo.getResult().getName());
                }catch (Exception e){
                    log.error("=====查询医院类型失败=====",e);
                }
            }
            if(hospitalInfo.getHospitalLevel() != null){
                try {
                    ResultInfo<BasicDictEntity> resultInfo = sysinfoBasicDictClient.getBasicDictByCode(hospitalInfo.getHospitalLevel());
                    hospitalInfo.setHospitalLevelName(resultInfo.getResult().getName());
                }catch (Exception e){
                    log.error("=====查询医院等级失败=====",e);
                }
            }
            if(doctorCountMap !=null){
                try {
                    Long doctorCount = doctorCountMap.get(hospitalInfo.getId());
                    hospitalInfo.setDoctorNum(doctorCount == null ? "0" : String.valueOf(doctorCount) );
                }catch(Exception e){
                    log.error("=====医生数量翻译失败=====",e);
                }
            }
        }
        return hospitalInfo;
    }

    /**
     * 查询未注册的待审核医院
     * @param searchParam
     * @param distCode
     * @param doctorId
     * @param pageNum
     * @param size
     * @return
     */
    @Override
    public PageResult<HospitalInfoEntity> getHospitalListByCreator(String searchParam, String distCode, Long doctorId, int pageNum, int size) {

        // Shows the doctor's own submissions in state 1 or 8; the creator filter is passed to the
        // mapper as doctorId.
        String state = "1,8";
        PageHelper.startPage(pageNum,size);
        Page<HospitalInfoEntity> page = hospitalInfoMapper.getHospitalListByCreator(searchParam,distCode,state,doctorId);

        return new PageResult(page.getResult(),page.getTotal());
    }


    /**
     * 多点医生新增未注册过的医院信息
     * @param hospitalName
     * @param distCode
     * @param doctorId
     * @return
     */
    @Override
    public int saveAppHospitalInfo(String hospitalName, String distCode, Long doctorId) {

        // The name check covers only states 1 and 2, so another pending (status 8) entry with the
        // same name doesn't block this one.
        String state = "1,2";
        // 查询医院名称是否存在
        HospitalInfoEntity hospitalInfoEntity = hospitalInfoMapper.getHospitalInfoByName(hospitalName,state);
        if (hospitalInfoEntity != null){
            return ServiceCodeEnum.EXISTS.getValue();
        }

        AppHospitalInfoVo appHospitalInfoVo = new AppHospitalInfoVo();
        appHospitalInfoVo.setName(hospitalName);
        appHospitalInfoVo.setDistCode(distCode);
        // Status 8 marks a doctor-submitted entry; checkHospitalInfo later promotes it to status 1
        // or removes it through deleteByCreator.
        appHospitalInfoVo.setStatus(8);
        appHospitalInfoVo.setCreator(doctorId);
        hospitalInfoMapper.insertAppHospitalInfo(appHospitalInfoVo);
        // As in saveHospitalInfo, the insert must fill the generated id back into the object; null
        // is reported as 0, otherwise the id is returned as int.
        if(appHospitalInfoVo.getId() == null){
            return 0;
        }
        return appHospitalInfoVo.getId().intValue();
    }



}
