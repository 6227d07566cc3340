/*
 * Drives the hospital-info endpoints through MockMvc and checks their effects in the database,
 * Redis, RabbitMQ and the autowired alliance and permission clients. Hospitals are created with
 * save, either from raw JSON or from an id, name and district code; the fixed ids 9001 and 9002
 * are cleared first with deleteHospital, while other hospitals take a generated id and are found
 * again by their UUID-based name. Saving a hospital also creates its config and an admin user, so
 * later steps log in or read config for it, and status reads the status column of any table for a
 * given key.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.healthalliance.client.HealthAllianceClient;
import com.tormeria.hospital.server.ServiceTestSupport;
import com.tormeria.sysinfo.client.HospitalPermissionInfoClient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院信息：新增、修改、上下线、各类列表、医生提交的医院和皮肤ct医院
 */
class HospitalInfoControllerTest extends ServiceTestSupport {

    private static final String URL = "/api/v1/hospitalinfo";

    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Read back after skin-CT saves: getMembers and getPermissions show what the service passed to
     * these clients.
     */
    @Autowired
    private HealthAllianceClient healthAllianceClient;

    @Autowired
    private HospitalPermissionInfoClient hospitalPermissionInfoClient;

    /**
     * Unique per test instance, so lookups by name meet only this test's hospitals.
     */
    private final String name = "医院-" + UUID.randomUUID();

    private JSONObject save(JSONObject hospital) throws Exception {
        return call(post(URL + "/save_hospitalinfo").contentType(APPLICATION_JSON).content(hospital.toJSONString()));
    }

    /**
     * 新增医院并返回其id；id 为空时由数据库生成
     */
    private Long save(Long id, String hospitalName, String distCode) throws Exception {
        // A fixed id is reused across runs, so the old hospital and its admin and config rows are
        // removed before saving again.
        if (id != null) {
            deleteHospital(id);
        }
        // Level 231 and type 401 are read back as 三级甲等 and 综合医院 in the detail test.
        save(new JSONObject().fluentPut("id", id).fluentPut("name", hospitalName).fluentPut("distCode", distCode)
                .fluentPut("hospitalLevel", 231).fluentPut("hosType", 401));
        // queryForObject throws unless exactly one row has the name, which the unique name
        // provides.
        return jdbcTemplate.queryForObject("SELECT id FROM hospital_info WHERE name = ?", Long.class, hospitalName);
    }

    private void deleteHospital(long id) {
        jdbcTemplate.update("DELETE FROM hospital_info WHERE id = ?", id);
        jdbcTemplate.update("DELETE FROM admin_user WHERE hospital_id = ?", id);
        jdbcTemplate.update("DELETE FROM hospital_config WHERE hospital_id = ?", id);
    }

    private static List<Long> ids(JSONArray hospitals) {
        return hospitals.stream().map(h -> ((JSONObject) h).getLong("id")).collect(Collectors.toList());
    }

    private List<Long> byRegion(String distCode) throws Exception {
        return ids(call(get(URL + "/get_hospital_list").param("distCode", distCode)).getJSONArray("result"));
    }

    private int status(String table, String column, Long id) {
        // Table and column are joined into the SQL text; only the id is a bound parameter.
        return jdbcTemplate.queryForObject("SELECT status FROM " + table + " WHERE " + column + " = ?", Integer.class, id);
    }

    @Test
    void addedHospitalHasConfigAdminDetailAndLookups() throws Exception {
        // Id 9001 is fixed, so leftovers from earlier runs are cleared first.
        deleteHospital(9001L);
        save(new JSONObject().fluentPut("id", 9001).fluentPut("name", name).fluentPut("tKey", name)
                .fluentPut("distCode", "110105").fluentPut("hospitalLevel", 231).fluentPut("hosType", 401));
        Long id = 9001L;

        assertEquals(name, call(get(URL + "/" + id)).getJSONObject("result").getString("name"));
        JSONObject config = call(get("/api/v1/hospitalconfig/get_hospital_config_info").param("hospitalId", "9001"))
                .getJSONObject("result");
        // Saving the hospital also created a config row holding fixed default appId and appSecret
        // values.
        assertEquals("wx0000000000000000", config.getString("appId"));
        assertEquals("00000000000000000000000000000000", config.getString("appSecret"));
        // The admin created with the hospital uses the hospital name as username and 123456 as
        // password.
        assertEquals(id, call(get("/api/v1/adminuser/checkadminuser").param("username", name).param("password", "123456"))
                .getJSONObject("result").getLong("hospitalId"));

        JSONObject detail = call(get(URL + "/get_hospital_detail_info").param("id", "9001")).getJSONObject("result");
        // District 110105 is shown as province and city names joined by a slash; while 9001 is
        // online its doctor count reads 3.
        assertEquals("北京市/市辖区", detail.getString("city"));
        assertEquals("综合医院", detail.getString("hosTypeName"));
        assertEquals("三级甲等", detail.getString("hospitalLevelName"));
        assertEquals("3", detail.getString("doctorNum"));

        // The hospital can also be fetched by its tKey and by its exact name.
        assertEquals(id, call(get(URL + "/get_hospitalinfo").param("tKey", name)).getJSONObject("result").getLong("id"));
        assertEquals(id, call(get(URL + "/get_hospital_by_name").param("name", name)).getJSONObject("result").getLong("id"));
        // The map is keyed by hospital id as a string.
        assertEquals(name, call(post(URL + "/get_hospital_info_map").contentType(APPLICATION_JSON).content("[9001]"))
                .getJSONObject("result").getJSONObject("9001").getString("name"));
        // Non-numeric and empty pieces of ids are skipped, and substring(3) drops the 医院- prefix
        // so the search matches on the UUID part of the name.
        assertEquals(ids(new JSONArray().fluentAdd(new JSONObject().fluentPut("id", id))),
                ids(call(get(URL + "/get_union_hospitalinfo").param("ids", "9001,x,")
                        .param("searchParam", name.substring(3))).getJSONArray("result")));
        // A search text that no hospital name contains gives an empty list even for a listed id.
        assertTrue(call(get(URL + "/get_union_hospitalinfo").param("ids", "9001").param("searchParam", "无此医院"))
                .getJSONArray("result").isEmpty());
    }

    @Test
    void updateSendsTheNewNameAndDeleteMarksTheHospitalDeleted() throws Exception {
        Long id = save(null, name, "110105");
        // Purging first makes the receive below read this update's message, not one left from an
        // earlier run.
        amqpAdmin.purgeQueue("queue_update_hospital_name", false);

        JSONObject hospital = new JSONObject().fluentPut("id", id).fluentPut("name", name + "-新");
        assertEquals(200, call(post(URL + "/update_hospitalinfo").contentType(APPLICATION_JSON)
                .content(hospital.toJSONString())).getIntValue("code"));
        // Waits up to 5000 ms for the rename notice, a map holding hospitalId and hospitalName.
        Map<?, ?> notice = (Map<?, ?>) rabbitTemplate.receiveAndConvert("queue_update_hospital_name", 5000);
        assertEquals(id, ((Number) notice.get("hospitalId")).longValue());
        assertEquals(name + "-新", notice.get("hospitalName"));
        // The update carried no distCode, so the stored one is kept.
        assertEquals("110105", call(get(URL + "/" + id)).getJSONObject("result").getString("distCode"));

        assertEquals(200, call(post(URL + "/delete_hospitalinfo").param("id", String.valueOf(id))).getIntValue("code"));
        // Deleting keeps the row and sets its status to -1.
        assertEquals(-1, status("hospital_info", "id", id));
    }

    @Test
    void existingNamesAreRefused() throws Exception {
        Long id = save(null, name, "110105");
        Long other = save(null, name + "-2", "110105");

        // A new hospital with a taken name answers 500 with the EXISTS message and adds no row.
        JSONObject again = save(new JSONObject().fluentPut("name", name));
        assertEquals(500, again.getIntValue("code"));
        assertEquals("数据已经存在", again.getString("message"));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_info WHERE name = ?", Integer.class, name));

        // Renaming another hospital to a taken name is refused the same way, and its name is
        // unchanged.
        JSONObject rename = call(post(URL + "/update_hospitalinfo").contentType(APPLICATION_JSON)
                .content(new JSONObject().fluentPut("id", other).fluentPut("name", name).toJSONString()));
        assertEquals("数据已经存在", rename.getString("message"));
        assertEquals(name + "-2", call(get(URL + "/" + other)).getJSONObject("result").getString("name"));

        // The doctor and skin-CT save endpoints refuse the taken name too.
        assertEquals(500, call(post(URL + "/save_app_hospitalinfo").param("hospitalName", name).param("doctorId", "1"))
                .getIntValue("code"));
        assertEquals(500, call(post(URL + "/save_pf_hospital").contentType(APPLICATION_JSON)
                .content(new JSONObject().fluentPut("name", name).fluentPut("userViewId", "u").toJSONString()))
                .getIntValue("code"));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_info WHERE name = ?", Integer.class, name));
        assertEquals(name, call(get(URL + "/" + id)).getJSONObject("result").getString("name"));
    }

    @Test
    void offlineTakesAdminsAndDoctorsAlongAndOnlineBringsThemBack() throws Exception {
        save(9001L, name, "110105");
        call(post(URL + "/down_hospitalinfo").param("id", "9001"));
        // Taking hospital 9001 offline sets status 2 on the hospital and its admin users, and its
        // doctor count reads 0 until it is brought back online.
        assertEquals(2, status("hospital_info", "id", 9001L));
        assertEquals(2, status("admin_user", "hospital_id", 9001L));
        assertEquals("0", call(get(URL + "/get_hospital_detail_info").param("id", "9001")).getJSONObject("result")
                .getString("doctorNum"));

        // Bringing it online sets both back to 1 and the count to 3 again.
        assertEquals(200, call(post(URL + "/up_hospitalinfo").param("id", "9001")).getIntValue("code"));
        assertEquals(1, status("hospital_info", "id", 9001L));
        assertEquals(1, status("admin_user", "hospital_id", 9001L));
        assertEquals("3", call(get(URL + "/get_hospital_detail_info").param("id", "9001")).getJSONObject("result")
                .getString("doctorNum"));
    }

    @Test
    void offlineAndOnlineLeaveDeletedAdminsAndOtherHospitalsAlone() throws Exception {
        save(9001L, name, "110105");
        save(9002L, name + "-2", "110105");
        // An admin of 9001 that is already deleted (status -1), inserted directly.
        jdbcTemplate.update("INSERT INTO admin_user (username, hospital_id, status) VALUES (?, 9001, -1)", name + "-删");

        call(post(URL + "/down_hospitalinfo").param("id", "9001"));
        // Taking 9001 offline leaves the admin of 9002 at status 1.
        assertEquals(1, status("admin_user", "hospital_id", 9002L));
        call(post(URL + "/up_hospitalinfo").param("id", "9001"));
        // Bringing 9001 online leaves its deleted admin at -1.
        assertEquals(-1, jdbcTemplate.queryForObject("SELECT status FROM admin_user WHERE username = ?", Integer.class,
                name + "-删"));
        // The doctor count of 9002 reads 1 after 9001 went offline and online.
        assertEquals("1", call(get(URL + "/get_hospital_detail_info").param("id", "9002")).getJSONObject("result")
                .getString("doctorNum"));
    }

    @Test
    void regionCodesMatchEverythingBeneathThem() throws Exception {
        Long nanshan = save(null, name + "-南山", "440305");
        Long tianhe = save(null, name + "-天河", "440106");

        // District codes are six digits and trailing zeros widen the match: 440000 covers both
        // 440305 and 440106, 440300 covers only 440305, and 440106 matches just itself.
        assertTrue(byRegion("440000").containsAll(Arrays.asList(nanshan, tianhe)));
        List<Long> shenzhen = byRegion("440300");
        assertTrue(shenzhen.contains(nanshan) && !shenzhen.contains(tianhe));
        List<Long> district = byRegion("440106");
        assertTrue(district.contains(tianhe) && !district.contains(nanshan));
    }

    @Test
    void managementAppAndSearchListsOfHospitals() throws Exception {
        Long nanshan = save(null, name + "-南山", "440305");
        // Saved with level 221 and no hosType, so the level and type search below leaves it out.
        save(new JSONObject().fluentPut("name", name + "-天河").fluentPut("distCode", "440106").fluentPut("hospitalLevel", 221));

        // The management list filtered to 440300 finds only the 南山 hospital, with province and
        // city joined in one city field and doctorNum 0.
        JSONObject page = call(get(URL + "/get_hospital_info_list").param("searchParam", name).param("distCode", "440300"))
                .getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        JSONObject managed = page.getJSONArray("list").getJSONObject(0);
        assertEquals("广东省/深圳市", managed.getString("city"));
        assertEquals("0", managed.getString("doctorNum"));

        JSONArray app = call(get(URL + "/get_app_hospital_list").param("searchParam", name).param("distCode", "440000"))
                .getJSONObject("result").getJSONArray("list");
        assertEquals(2, app.size());
        // The app list's order is not relied on; the 南山 entry is picked by id, and here province
        // and city come as two fields.
        JSONObject shown = app.getJSONObject(0).getLong("id").equals(nanshan) ? app.getJSONObject(0) : app.getJSONObject(1);
        assertEquals("广东省", shown.getString("province"));
        assertEquals("深圳市", shown.getString("city"));

        JSONObject found = call(get(URL + "/search_hospital_info").param("searchParam", name).param("hospitalLevel", "231")
                .param("hosType", "401").param("page", "1").param("size", "10")).getJSONObject("result");
        // Only the 南山 hospital has level 231 and type 401.
        assertEquals(ids(new JSONArray().fluentAdd(new JSONObject().fluentPut("id", nanshan))), ids(found.getJSONArray("list")));
    }

    @Test
    void superAdminListsAndTheDoctorOrderList() throws Exception {
        Long nanshan = save(null, name + "-南山", "440305");
        Long tianhe = save(null, name + "-天河", "440106");
        String viewId = UUID.randomUUID().toString();
        // The super user's permission is a comma-separated list of hospital ids cached under the
        // prefix plus viewId; 9001 cannot match the search, whose text is this test's unique name.
        redisTemplate.opsForValue().set("auth_web_super_user_hospital_permission_" + viewId, nanshan + ",9001");

        JSONObject page = call(get(URL + "/get_admin_hospital_list").param("userViewId", viewId).param("searchParam", name))
                .getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        // In this list city holds only the district name.
        assertEquals("南山区", page.getJSONArray("list").getJSONObject(0).getString("city"));
        assertEquals("0", page.getJSONArray("list").getJSONObject(0).getString("doctorNum"));
        List<Long> list = ids(call(get(URL + "/get_admin_hospital").param("userViewId", viewId)).getJSONArray("result"));
        assertTrue(list.contains(nanshan) && !list.contains(tianhe));

        // -1 grants every hospital, so both of this test's hospitals are counted.
        redisTemplate.opsForValue().set("auth_web_super_user_hospital_permission_" + viewId, "-1");
        assertEquals(2, call(get(URL + "/get_admin_hospital_list").param("userViewId", viewId).param("searchParam", name))
                .getJSONObject("result").getIntValue("total"));
        // distCode 440100 narrows the full list to 天河 (440106) and leaves out 南山 (440305).
        List<Long> all = ids(call(get(URL + "/get_admin_hospital").param("userViewId", viewId).param("distCode", "440100"))
                .getJSONArray("result"));
        assertTrue(all.contains(tianhe) && !all.contains(nanshan));

        // A random template shared by 南山 and 天河 only; the hospital saved afterwards keeps the
        // template it is saved with.
        long template = ThreadLocalRandom.current().nextLong(1000000L, 9000000L);
        jdbcTemplate.update("UPDATE hospital_info SET template = ? WHERE id IN (?, ?)", template, nanshan, tianhe);
        Long other = save(null, name + "-其他", "440305");
        // The doctor hospital list holds the hospitals that share the template of the given
        // hospital.
        List<Long> sameTemplate = ids(call(get(URL + "/get_doctor_hospital_list").param("hospitalId", String.valueOf(nanshan)))
                .getJSONArray("result"));
        assertTrue(sameTemplate.containsAll(Arrays.asList(nanshan, tianhe)) && !sameTemplate.contains(other));
    }

    @Test
    void doctorSubmittedHospitalIsListedForItsDoctorAndApproved() throws Exception {
        long doctorId = ThreadLocalRandom.current().nextLong(100000000L, 900000000L);
        Long id = call(post(URL + "/save_app_hospitalinfo").param("hospitalName", name).param("distCode", "110105")
                .param("doctorId", String.valueOf(doctorId))).getLong("result");
        // A hospital submitted by a doctor is saved with status 8 and shown only to that doctor.
        assertEquals(8, status("hospital_info", "id", id));

        assertTrue(ids(call(get(URL + "/get_doctor_hospital_info").param("doctorId", String.valueOf(doctorId))
                .param("searchParam", name).param("page", "1").param("size", "10")).getJSONObject("result")
                .getJSONArray("list")).contains(id));
        assertTrue(call(get(URL + "/get_doctor_hospital_info").param("doctorId", String.valueOf(doctorId + 1))
                .param("searchParam", name).param("page", "1").param("size", "10")).getJSONObject("result")
                .getJSONArray("list").isEmpty());

        // Approval answers the same id, sets the hospital and its config to status 1 and creates
        // an admin with password 123456.
        assertEquals(id, call(post(URL + "/check_hospital_info").param("id", String.valueOf(id))
                .param("doctorId", String.valueOf(doctorId))).getLong("result"));
        assertEquals(1, status("hospital_info", "id", id));
        assertEquals(1, status("hospital_config", "hospital_id", id));
        assertNotNull(call(get("/api/v1/adminuser/checkadminuser").param("username", name).param("password", "123456"))
                .getJSONObject("result"));
    }

    @Test
    void approvingAPendingHospitalWithAnExistingNameRemovesItAndAnswersTheExistingId() throws Exception {
        long doctorId = ThreadLocalRandom.current().nextLong(100000000L, 900000000L);
        Long first = call(post(URL + "/save_app_hospitalinfo").param("hospitalName", name)
                .param("doctorId", String.valueOf(doctorId))).getLong("result");
        // Both pending submissions under one name are accepted.
        Long second = call(post(URL + "/save_app_hospitalinfo").param("hospitalName", name)
                .param("doctorId", String.valueOf(doctorId + 1))).getLong("result");
        call(post(URL + "/check_hospital_info").param("id", String.valueOf(first)).param("doctorId", String.valueOf(doctorId)));

        // Once the first is approved, approving the second answers the first's id and deletes the
        // second row.
        assertEquals(first, call(post(URL + "/check_hospital_info").param("id", String.valueOf(second))
                .param("doctorId", String.valueOf(doctorId + 1))).getLong("result"));
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_info WHERE id = ?", Integer.class, second));
    }

    @Test
    void skinCtHospitalJoinsTheAllianceAndTheUsersPermissions() throws Exception {
        String viewId = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set("auth_web_super_user_hospital_permission_" + viewId, "9001");

        JSONObject saved = call(post(URL + "/save_pf_hospital").contentType(APPLICATION_JSON).content(new JSONObject()
                .fluentPut("name", name).fluentPut("hospitalLevel", 231).fluentPut("userViewId", viewId).toJSONString()));
        Long id = saved.getLong("result");
        // Skin-CT hospitals are saved with template 2.
        assertEquals(2L, call(get(URL + "/" + id)).getJSONObject("result").getLongValue("template"));
        // The new id is appended to the user's cached permission list: 9001 becomes 9001,<id>.
        assertEquals("9001," + id, redisTemplate.opsForValue().get("auth_web_super_user_hospital_permission_" + viewId));
        // The hospital is added to the alliance and to the permissions of the saving user's
        // viewId.
        assertTrue(healthAllianceClient.getMembers().stream().anyMatch(m -> id.equals(m.getHospitalId())));
        assertTrue(hospitalPermissionInfoClient.getPermissions().stream()
                .anyMatch(p -> id.equals(p.getHospitalId()) && viewId.equals(p.getAccountViewId())));
    }

    @Test
    void skinCtHospitalKeepsAllHospitalRightsAndAddsNoRightsWhereNoneAreCached() throws Exception {
        String key = "auth_web_super_user_hospital_permission_";
        String all = UUID.randomUUID().toString();
        String none = UUID.randomUUID().toString();
        redisTemplate.opsForValue().set(key + all, "-1");
        for (String viewId : Arrays.asList(all, none)) {
            assertEquals(200, call(post(URL + "/save_pf_hospital").contentType(APPLICATION_JSON).content(new JSONObject()
                    .fluentPut("name", name + viewId).fluentPut("userViewId", viewId).toJSONString())).getIntValue("code"));
        }
        // An all-hospital grant of -1 stays as it is, and a user with no cached list is given
        // none.
        assertEquals("-1", redisTemplate.opsForValue().get(key + all));
        assertNull(redisTemplate.opsForValue().get(key + none));
    }

    @Test
    void skinCtHospitalIsRemovedWhenAStandInRefusesIt() throws Exception {
        // A blank userViewId makes the save fail with code 500.
        JSONObject saved = call(post(URL + "/save_pf_hospital").contentType(APPLICATION_JSON)
                .content(new JSONObject().fluentPut("name", name).fluentPut("userViewId", " ").toJSONString()));
        assertEquals(500, saved.getIntValue("code"));
        // The failed save leaves no hospital row with the name behind.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_info WHERE name = ?", Integer.class, name));
    }
}
