/*
 * Stores, reads, lists and soft-deletes hospital notices through the notice mapper. On a
 * successful save it also sends the new notice to the hospital's doctors as app push messages over
 * RabbitMQ. The save path inserts the row first and then, for roles 1 and 3 only, fetches the
 * doctor list from the doctor client and publishes one message per doctor. The user and doctor
 * notice lists call the same mapper query with the current time, flag 1 and a different state
 * string. The paged list relies on PageHelper binding to the query that follows it.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.framework.common.PageResult;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.PushCodeEnum;
import com.tormeria.framework.enums.PushTypeEnum;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.hospital.common.model.HospitalNoticeInfoEntity;
import com.tormeria.hospital.common.vo.SearchParamVo;
import com.tormeria.hospital.server.dao.HospitalNoticeInfoMapper;
import com.tormeria.hospital.server.service.HospitalNoticeInfoService;
import com.tormeria.pushmsg.client.AppPushClient;
import com.tormeria.pushmsg.common.model.SystemPushInfoEntity;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 医院通知接口类
 */
@Service
public class HospitalNoticeInfoServiceImpl implements HospitalNoticeInfoService {

    private static final Logger log = LoggerFactory.getLogger(HospitalNoticeInfoServiceImpl.class);

    @Autowired
    private HospitalNoticeInfoMapper hospitalNoticeInfoMapper;

    @Autowired
    private AppPushClient appPushClient;

    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    /**
     * @param hospitalNoticeInfo
     * @return int
     * @Description 保存医院通知
     */
    @Override
    public int saveHospitalNoticeInfo(HospitalNoticeInfoEntity hospitalNoticeInfo) {
        // The row is inserted before any doctor lookup or push, so any later failure in this
        // method happens after the insert has run.
        int edit = hospitalNoticeInfoMapper.insertSelective(hospitalNoticeInfo);
        if (edit != 0) {
            // Roles other than 1 and 3 are saved without any push, and the method still returns
            // the id below.
            if (hospitalNoticeInfo.getRole() == 1 || hospitalNoticeInfo.getRole() == 3) {
                ResultInfo<List<DoctorDetailInfoEntity>> resultInfo = doctorDetailInfoClient.selectByHospitalId(String.valueOf(hospitalNoticeInfo.getHospitalId()));
                // A non-success code from the doctor client throws RuntimeException before any
                // message is built or sent.
                if (resultInfo.getCode() != ReturnCodeEnum.SUCCEED.getValue()) {
                    log.info("======获取医院医生信息失败======");
                    throw new RuntimeException("获取医院医生信息失败");
                }
                SystemPushInfoEntity systemPushInfoEntity = new SystemPushInfoEntity();
                systemPushInfoEntity.setContent(hospitalNoticeInfo.getContent());
                systemPushInfoEntity.setBusinessType(PushTypeEnum.OTHER.getValue());
                systemPushInfoEntity.setPushCode(PushCodeEnum.NEW_NOTICE.getValue());
                // This NEW_NOTICE business type is the value that is sent, since it replaces the
                // OTHER value set two lines above.
                systemPushInfoEntity.setBusinessType(PushTypeEnum.NEW_NOTICE.getValue());
                systemPushInfoEntity.setUserType(3);
                systemPushInfoEntity.setBusinessKey(hospitalNoticeInfo.getId());
                systemPushInfoEntity.setTitle(hospitalNoticeInfo.getTitle());
                // One push entity is reused for every doctor, and only its user id changes per
                // pass. Because convertAndSend converts the object to a message at call time, each
                // message carries the current doctor's id. An empty doctor list sends nothing.
                for (DoctorDetailInfoEntity doctor : resultInfo.getResult()) {
                    systemPushInfoEntity.setUserId(doctor.getDoctorId());
                    // MQ推送
                    try {
                        // A failed send is logged and the loop moves on, so one doctor's failure
                        // neither stops the others nor changes the return value.
                        rabbitTemplate.convertAndSend("exchange_push_message", "key_app_push_message", systemPushInfoEntity);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
            // On success the method returns the notice id narrowed with intValue rather than the
            // row count, so callers get the new record's key.
            return hospitalNoticeInfo.getId().intValue();
        }
        // Reached only when the insert touched no rows, so the caller gets 0.
        return edit;
    }


    /**
     * @param id
     * @return com.tormeria.hospital.common.model.HospitalNoticeInfoEntity
     * @Description 获取医院通知信息
     */

    @Override
    public HospitalNoticeInfoEntity getHospitalNoticeInfo(Long id) {
        return hospitalNoticeInfoMapper.selectByPrimaryKey(id);
    }


    /**
     * @param hospitalNoticeInfo
     * @Description 更新
     */

    @Override
    public int updateHospitalNoticeInfo(HospitalNoticeInfoEntity hospitalNoticeInfo) {
        return hospitalNoticeInfoMapper.updateByPrimaryKeySelective(hospitalNoticeInfo);
    }


    /**
     * @param id
     * @Description 删除
     */

    @Override
    public int deleteHospitalNoticeInfo(Long id) {
        // This is a soft delete: only id and delFlag are set, so the selective update changes just
        // the delete flag to -1 and returns the affected row count.
        HospitalNoticeInfoEntity hospitalNoticeInfo = new HospitalNoticeInfoEntity();
        hospitalNoticeInfo.setId(id);
        hospitalNoticeInfo.setDelFlag(-1);
        return hospitalNoticeInfoMapper.updateByPrimaryKeySelective(hospitalNoticeInfo);
    }

    /**
     * @param hospitalId
     * @return java.util.List<com.tormeria.hospital.common.model.HospitalNoticeInfoEntity>
     * @Description 获取医院用户通知列表
     */

    @Override
    public List<HospitalNoticeInfoEntity> getHospitalUserNotice(Long hospitalId) {
        Date date = new Date();
        // The user list passes state "3,2" where the doctor list passes "3,1"; the current time
        // and flag 1 are the same in both.
        String state = "3,2";
        Integer flag = 1;
        return hospitalNoticeInfoMapper.getHospitalNotice(hospitalId, date, flag, state);
    }


    /**
     * @param searchParam
     * @param pageNum
     * @param pageSize
     * @return com.tormeria.framework.common.PageResult
     * @Description 获取医院通知列表
     */

    @Override
    public PageResult getHospitalNoticeList(SearchParamVo searchParam, int pageNum, int pageSize) {
        // PageHelper.startPage applies to the next mapper query on this thread, so no other query
        // may run between this call and getHospitalNoticeList.
        PageHelper.startPage(pageNum, pageSize);
        // These setters overwrite nowTime and status on the caller's search object, so any values
        // it carried for them are ignored.
        searchParam.setNowTime(new Date());
        searchParam.setStatus("1");
        Page<HospitalNoticeInfoEntity> page = hospitalNoticeInfoMapper.getHospitalNoticeList(searchParam);
        // The Page returned under PageHelper holds both this page's rows and the total match count
        // that PageResult needs.
        return new PageResult(page.getResult(), page.getTotal());
    }

    /**
     * @param hospitalId
     * @return java.util.List<com.tormeria.hospital.common.model.HospitalNoticeInfoEntity>
     * @Description 获取医院医生通知列表
     */

    @Override
    public List<HospitalNoticeInfoEntity> getHospitalDoctorNotice(Long hospitalId) {
        Date date = new Date();
        // This is the same query as the user list, differing only in this state string.
        String state = "3,1";
        Integer flag = 1;
        return hospitalNoticeInfoMapper.getHospitalNotice(hospitalId, date, flag, state);
    }
}
