/*
 * Data holder for a hospital notice: hospital id, title, content, the role allowed to see it, a
 * delete mark, and a start and an end time, added to the BaseEntity columns. Both times carry
 * Spring's DateTimeFormat pattern yyyy-MM-dd HH:mm:ss, so request binding parses text in that
 * pattern into a Date; the getters and setters do no checks.
 */
package com.tormeria.hospital.common.model;

import com.tormeria.framework.model.BaseEntity;
import java.util.Date;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 医院公告
 */
public class HospitalNoticeInfoEntity extends BaseEntity {

    /**
     * 医院id
     */
    private Long hospitalId;

    /**
     * 标题
     */
    private String title;

    /**
     * 内容
     */
    private String content;

    /**
     * 可见角色 1:医生 2:用户 3:全部
     */
    private Integer role;

    /**
     * 删除标记 1:正常 -1:删除
     */
    private Integer delFlag;

    /**
     * 生效时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;

    /**
     * 失效时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    public Long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    /**
     * Any Integer is accepted; the values 1 and -1 named on the field are not enforced here.
     */
    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Nothing orders the two times, so an end before the start is stored as given.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
