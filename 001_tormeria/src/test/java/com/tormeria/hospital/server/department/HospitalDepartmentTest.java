/*
 * Exercises the hospital department endpoints for hospital 9001 and for per-run hospitals built
 * from sfx. Before each test, rows of hospital 9001 or with ids 9101 and 9102 are deleted, and
 * fresh standard first- and second-level departments are created. send attaches hospital 9001 and
 * those two standard ids to every save or update. Checks read the responses, the
 * hospital_department table and the queue_update_hos_department messages.
 */
package com.tormeria.hospital.server.department;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.doctor.client.DoctorDetailInfoClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Hospital 9001 has two doctors in department 9101 and one in 9102 in the doctor stand-in.
 */
class HospitalDepartmentTest extends DepartmentTestSupport {

    private static final String QUEUE = "queue_update_hos_department";

    @Autowired
    private DoctorDetailInfoClient doctorDetailInfoClient;

    private long first;
    private long second;

    @BeforeEach
    void departments() throws Exception {
        // The tests save with the explicit ids 9101 and 9102, so rows left from an earlier run
        // must go first.
        jdbcTemplate.update("DELETE FROM hospital_department WHERE hospital_id = 9001 OR id IN (9101, 9102)");
        doctorDetailInfoClient.onlineByHosId(9001L);
        first = createFirst("内科" + sfx);
        second = createSecond("心内科" + sfx, first);
    }

    /** Save or update a department of hospital 9001 under the standard departments made above. */
    private JSONObject send(String action, Object... params) throws Exception {
        // copyOf pads with nulls, which arraycopy then fills: three caller pairs give 12 entries,
        // ending with hospitalId 9001, stdFirstDepId and stdSecondDepId.
        Object[] all = Arrays.copyOf(params, params.length + 6);
        System.arraycopy(new Object[]{"hospitalId", 9001, "stdFirstDepId", first, "stdSecondDepId", second}, 0, all, params.length, 6);
        // Action "save" posts to save_hospital_department and "update" posts to
        // update_hospital_department under HOS_DEP.
        return postForm(HOS_DEP + "/" + action + "_hospital_department", all);
    }

    @Test
    void addGetUpdateStatusAndDelete() throws Exception {
        assertOk(send("save", "id", 9101, "name", "心内一科" + sfx, "status", 1));
        // The save keeps the id that was sent, so the department is readable at /9101.
        assertEquals("心内一科" + sfx, call(get(HOS_DEP + "/9101")).getJSONObject("result").getString("name"));

        purge(QUEUE);
        assertOk(send("update", "id", 9101, "name", "心内科一" + sfx, "status", 1));
        // The update message carries the new name and the standard names looked up from the ids
        // that send attached.
        Map<String, Object> notice = receive(QUEUE);
        assertEquals("心内科一" + sfx, notice.get("departmentName"));
        assertEquals("心内科" + sfx, notice.get("stdSecondDepName"));
        assertEquals("内科" + sfx, notice.get("stdFirstDepName"));

        // Type 2 sets status 2; deleting after that succeeds and marks the row -1 instead of
        // removing it.
        assertOk(postForm(HOS_DEP + "/update_hospital_department_status", "id", 9101, "type", 2));
        assertEquals(2, statusOf("hospital_department", 9101));
        assertOk(postForm(HOS_DEP + "/delete_hospital_department", "id", 9101));
        assertEquals(-1, statusOf("hospital_department", 9101));
    }

    @Test
    void refusesDuplicatesFirstLevelNamesDisablingWithDoctorsAndDeletingEnabled() throws Exception {
        // The setup saves are not asserted; each refusal below fails with code 500 and its own
        // message.
        send("save", "id", 9101, "name", "心内一科" + sfx, "status", 1);
        send("save", "id", 9102, "name", "心内二科" + sfx, "status", 1);

        // The same name as 9101 without an id is refused as an existing department.
        assertRefused(send("save", "name", "心内一科" + sfx, "status", 1), "当前科室已经存在");
        // Renaming 9102 to 9101's name gets a different message than the new save above.
        assertRefused(send("update", "id", 9102, "name", "心内一科" + sfx, "status", 1), "当前二级科室已经存在");
        // A name equal to the standard first-level name is refused.
        assertRefused(send("update", "id", 9102, "name", "内科" + sfx, "status", 1), "当前科室名称与一级科室冲突");
        // 9101 has doctors bound, so switching it to status 2 is refused.
        assertRefused(send("update", "id", 9101, "name", "心内一科" + sfx, "status", 2), "当前科室存在绑定医生,无法下线");
        // 9101 still has status 1, and enabled departments cannot be deleted.
        assertRefused(postForm(HOS_DEP + "/delete_hospital_department", "id", 9101), "上线科室无法删除");
        // The refused updates leave 9102's name and 9101's status untouched.
        assertEquals("心内二科" + sfx, jdbcTemplate.queryForObject("SELECT name FROM hospital_department WHERE id = 9102", String.class));
        assertEquals(1, statusOf("hospital_department", 9101));
    }

    @Test
    void listingsCarryStandardNamesAndDoctorCounts() throws Exception {
        send("save", "id", 9101, "name", "心内一科" + sfx, "status", 1);
        send("save", "id", 9102, "name", "心内二科" + sfx, "status", 2);
        send("save", "name", "心内三科" + sfx, "status", 1);

        // The page holds all three rows, disabled 9102 included, in the reverse of the order they
        // were saved.
        JSONObject page = getWith(HOS_DEP + "/get_hospital_departmentpage", "hospitalId", 9001).getJSONObject("result");
        assertEquals(3, page.getIntValue("total"));
        assertEquals("[\"心内三科" + sfx + "\",\"心内二科" + sfx + "\",\"心内一科" + sfx + "\"]", values(page.getJSONArray("list"), "name"));
        // doctorNum follows the same order: 0 for the new third department, 1 for 9102 and 2 for
        // 9101.
        assertEquals("[0,1,2]", values(page.getJSONArray("list"), "doctorNum"));
        // searchParam matches part of a name, and only one name contains 二科.
        assertEquals(1, getWith(HOS_DEP + "/get_hospital_departmentpage", "hospitalId", 9001, "searchParam", "二科")
                .getJSONObject("result").getIntValue("total"));

        // The rows are grouped under their standard first-level department; only the two status-1
        // rows appear, so 9102 with status 2 is left out.
        JSONArray grouped = getWith(HOS_DEP + "/get_hospital_department_list", "hospitalId", 9001).getJSONArray("result");
        assertEquals(1, grouped.size());
        assertEquals("内科" + sfx, grouped.getJSONObject(0).getString("displayName"));
        assertEquals(2, grouped.getJSONObject(0).getJSONArray("hospitalDepartmentList").size());

        // Keyed by id as text and, like the grouped list, without 9102.
        JSONObject byHospital = getWith(HOS_DEP + "/get_hospital_department_map", "hospitalId", 9001).getJSONObject("result");
        assertEquals(2, byHospital.size());
        assertEquals("心内科" + sfx, byHospital.getJSONObject("9101").getString("standardSecondDepName"));
        // Asked for by id, the map returns 9102 too, even though it is disabled.
        JSONObject byIds = postJson(HOS_DEP + "/get_department_map", Arrays.asList(9101, 9102)).getJSONObject("result");
        assertEquals(new HashSet<>(Arrays.asList("9101", "9102")), byIds.keySet());

        JSONObject detail = getWith(HOS_DEP + "/get_hospital_department_detail", "id", 9101).getJSONObject("result");
        assertEquals("内科" + sfx, detail.getString("standardFirstDepName"));
        assertEquals("心内科" + sfx, detail.getString("standardSecondDepName"));
    }

    @Test
    void getOrCreateByName() throws Exception {
        JSONObject body = new JSONObject().fluentPut("name", "皮肤科" + sfx).fluentPut("hospitalId", 9001).fluentPut("stdSecondDepId", second);
        // The same body is sent twice: the first call creates the department, and the second must
        // return it rather than add a row.
        long created = postJson(HOS_DEP + "/get_hospital_department_by_name", body).getJSONObject("result").getLongValue("id");
        long found = postJson(HOS_DEP + "/get_hospital_department_by_name", body).getJSONObject("result").getLongValue("id");

        assertEquals(created, found);
        assertEquals(1, statusOf("hospital_department", created));
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_department WHERE name = ?",
                Integer.class, "皮肤科" + sfx));
    }

    @Test
    void doctorAppPendingDepartmentsAndApproval() throws Exception {
        // The ids are offset by sfx so that each run gets its own: sfx 1234567 gives hospital
        // 801234567 and doctor 901234567.
        long hospital = 800_000_000L + Long.parseLong(sfx);
        long doctor = 900_000_000L + Long.parseLong(sfx);
        // One doctor adds two pending departments; another doctor adds a third with the same name
        // as the first.
        long pain = appSave("疼痛科", doctor, hospital);
        long sleep = appSave("睡眠科", doctor, hospital);
        long otherPain = appSave("疼痛科", doctor + 1, hospital);
        // App-saved departments are stored with status 8, not 1.
        assertEquals(8, statusOf("hospital_department", pain));
        jdbcTemplate.update("INSERT INTO hospital_department (name, hospital_id, std_first_dep_id, status) VALUES ('急诊科', ?, ?, 1)",
                hospital, first);

        // The app listing shows only the enabled department inserted above, none of the pending
        // ones.
        assertEquals("[\"急诊科\"]", values(getWith(HOS_DEP + "/get_app_hospital_department", "hospitalId", hospital)
                .getJSONArray("result"), "name"));
        // With doctorId set, the list puts that doctor's pending departments ahead of the enabled
        // one; otherPain, from doctor + 1, stays out.
        JSONArray all = getWith(HOS_DEP + "/get_hospital_department_all", "hospitalId", hospital, "doctorId", doctor)
                .getJSONArray("result").getJSONObject(0).getJSONArray("hospitalDepartmentList");
        assertEquals("[\"疼痛科\",\"睡眠科\",\"急诊科\"]", values(all, "name"));

        // Approval assigns the standard second-level department and sets status 1; the same
        // doctor's other pending row, sleep, is gone afterwards.
        JSONObject approved = postForm(HOS_DEP + "/check_hospital_department", "id", pain, "stdSecondDepId", second)
                .getJSONObject("result");
        assertEquals("心内科" + sfx, approved.getString("standardSecondDepName"));
        assertEquals(1, statusOf("hospital_department", pain));
        assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_department WHERE id = ?", Integer.class, sleep));

        // 同名科室已启用: 返回已有科室, 删除待审核的
        JSONObject existing = postForm(HOS_DEP + "/check_hospital_department", "id", otherPain, "stdSecondDepId", second)
                .getJSONObject("result");
        assertEquals(pain, existing.getLongValue("id"));
        assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_department WHERE id = ?", Integer.class, otherPain));
    }

    /**
     * No second-level id is posted, and the new row's id comes back as the whole result.
     */
    private long appSave(String name, long doctor, long hospital) throws Exception {
        JSONObject result = postForm(HOS_DEP + "/save_app_hospital_department", "departmentName", name, "doctorId", doctor,
                "stdFirstDepId", first, "hospitalId", hospital);
        assertOk(result);
        return result.getLongValue("result");
    }
}
