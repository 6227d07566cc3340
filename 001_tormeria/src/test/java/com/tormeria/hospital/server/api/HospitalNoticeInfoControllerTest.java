/*
 * Exercises the hospital notice endpoints with MockMvc requests sent through the shared call
 * helper. Results are checked against the API, direct SQL reads and the RabbitMQ push queue.
 * Notices are created with save, read back through the user, doctor and paged list helpers, then
 * updated and soft-deleted. The first two tests share hospital 9001 and the push queue, so each
 * clears what it reads before acting. The third uses its own hospital id, so its counts start from
 * zero.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.doctor.client.DoctorDetailInfoClient;
import com.tormeria.pushmsg.common.model.SystemPushInfoEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院公告: 增删改查、推送给医院医生、用户端与医生端当前生效的公告、管理端分页
 */
class HospitalNoticeInfoControllerTest extends ServicesAndNoticesSupport {

    private static final String BASE = "/api/v1/hospital_notice";

    /**
     * The queue the pushes to doctors land on; it is purged before each push check so stale
     * messages are not counted.
     */
    private static final String QUEUE = "queue_app_push_message";

    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;

    /**
     * Posts a notice as JSON; a date such as 2020-01-01 becomes 2020-01-01T00:00:00, so a notice
     * runs from midnight of its start day. The content is the title plus a fixed suffix, which the
     * read-back check relies on.
     */
    private JSONObject save(long hospitalId, String title, int role, String start, String end) throws Exception {
        JSONObject body = new JSONObject();
        body.put("hospitalId", hospitalId);
        body.put("title", title);
        body.put("content", title + "内容");
        body.put("role", role);
        body.put("startTime", start + "T00:00:00");
        body.put("endTime", end + "T00:00:00");
        return call(post(BASE + "/save_hospital_noticeinfo").contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()));
    }

    private JSONArray list(String path, long hospitalId) throws Exception {
        return call(get(BASE + "/" + path).param("hospitalId", String.valueOf(hospitalId))).getJSONArray("result");
    }

    /**
     * Requests the first admin page with up to 10 rows; callers read total and list from the
     * returned object.
     */
    private JSONObject page(long hospitalId) throws Exception {
        return call(get(BASE + "/get_hospital_notice_list").param("hospitalId", String.valueOf(hospitalId))
                .param("page", "1").param("size", "10")).getJSONObject("result");
    }

    @Test
    void noticeIsPushedToDoctorsListedUpdatedAndDeleted() throws Exception {
        // After this call the test expects exactly doctors 1, 2 and 3 of hospital 9001 to receive
        // the push.
        doctorDetailInfoClient.onlineByHosId(9001L);
        // Clears notices left by earlier runs, including the one from userNoticesAreNotPushed, so
        // the id query below finds exactly one row; queryForObject fails on zero rows or on
        // several.
        jdbcTemplate.update("delete from hospital_notice_info where hospital_id = 9001");
        amqpAdmin.purgeQueue(QUEUE, false);

        // Role 3 reaches both sides: it is pushed here and later appears in both the user and the
        // doctor list.
        assertEquals(200, save(9001, "停诊通知", 3, "2020-01-01", "2099-01-01").getIntValue("code"));
        long id = jdbcTemplate.queryForObject("select id from hospital_notice_info where hospital_id = 9001", Long.class);
        Set<Long> doctors = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Waits up to five seconds per message; each of the three must carry the notice id as
            // business key and its title.
            SystemPushInfoEntity push = (SystemPushInfoEntity) rabbitTemplate.receiveAndConvert(QUEUE, 5000);
            assertEquals(id, push.getBusinessKey());
            assertEquals("停诊通知", push.getTitle());
            doctors.add(push.getUserId());
        }
        // Collected into a set, so the check holds whatever order the pushes arrive in.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 3L)), doctors);
        // This short wait must time out, proving no fourth push was sent.
        assertNull(rabbitTemplate.receiveAndConvert(QUEUE, 500));

        assertEquals("停诊通知内容", call(get(BASE + "/get_hospital_noticeinfo/" + id)).getJSONObject("result").getString("content"));
        assertEquals(200, call(post(BASE + "/update_hospital_noticeinfo").param("id", String.valueOf(id))
                .param("title", "门诊通知")).getIntValue("code"));
        assertEquals("门诊通知", list("get_hospital_user_notice", 9001).getJSONObject(0).getString("title"));
        // endTime is sent here as a space-separated datetime, not in the ISO form save uses; the
        // SQL read formats the column back to the same text to compare.
        assertEquals(200, call(post(BASE + "/update_hospital_noticeinfo").param("id", String.valueOf(id))
                .param("endTime", "2098-02-28 18:00:00")).getIntValue("code"));
        assertEquals("2098-02-28 18:00:00", jdbcTemplate.queryForObject(
                "select date_format(end_time, '%Y-%m-%d %H:%i:%s') from hospital_notice_info where id = ?", String.class, id));
        assertEquals(id, list("get_hospital_doctor_notice", 9001).getJSONObject(0).getLongValue("id"));
        assertEquals(1, page(9001).getIntValue("total"));

        assertEquals(200, call(post(BASE + "/delete_hospital_noticeinfo").param("id", String.valueOf(id))).getIntValue("code"));
        // Delete is soft: the record stays readable with delFlag -1, while the doctor list and the
        // page total drop it.
        assertEquals(-1, call(get(BASE + "/get_hospital_noticeinfo/" + id)).getJSONObject("result").getIntValue("delFlag"));
        assertEquals(0, list("get_hospital_doctor_notice", 9001).size());
        assertEquals(0, page(9001).getIntValue("total"));
    }

    @Test
    void userNoticesAreNotPushed() throws Exception {
        doctorDetailInfoClient.onlineByHosId(9001L);
        amqpAdmin.purgeQueue(QUEUE, false);
        // Role 2 is user-only, so nothing may arrive on the queue within a second.
        assertEquals(200, save(9001, "用户须知", 2, "2020-01-01", "2099-01-01").getIntValue("code"));
        assertNull(rabbitTemplate.receiveAndConvert(QUEUE, 1000));
    }

    @Test
    void listsHoldTheNoticesInForceForTheirRoles() throws Exception {
        long hospitalId = newId();
        save(hospitalId, "医生", 1, "2020-01-01", "2099-01-01");
        save(hospitalId, "用户", 2, "2020-01-01", "2099-01-01");
        // Ended in 2021, so out of force; the next one starts in 2098, so not yet in force.
        // Neither shows in the user or the doctor list.
        save(hospitalId, "已过期", 3, "2020-01-01", "2021-01-01");
        save(hospitalId, "未生效", 3, "2098-01-01", "2099-01-01");

        JSONArray user = list("get_hospital_user_notice", hospitalId);
        assertEquals(1, user.size());
        assertEquals("用户", user.getJSONObject(0).getString("title"));
        JSONArray doctor = list("get_hospital_doctor_notice", hospitalId);
        assertEquals(1, doctor.size());
        assertEquals("医生", doctor.getJSONObject(0).getString("title"));

        JSONObject page = page(hospitalId);
        // Four were saved but the page counts three, because the expired notice is left out while
        // the future one is kept.
        assertEquals(3, page.getIntValue("total"));
        assertNull(find(page.getJSONArray("list"), "title", "已过期"));
    }
}
