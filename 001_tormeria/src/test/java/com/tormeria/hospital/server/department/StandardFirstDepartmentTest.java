/*
 * Takes a standard first-level department through create, read, rename, status change and delete,
 * and checks the refusals around names and deletion. Renames are followed on
 * queue_update_first_department. Status and deletion are read straight from
 * standard_first_department, where deletion leaves the row with status -1.
 */
package com.tormeria.hospital.server.department;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class StandardFirstDepartmentTest extends DepartmentTestSupport {

    private static final String QUEUE = "queue_update_first_department";

    @Test
    void addGetUpdateListAndDelete() throws Exception {
        long id = createFirst("内科" + sfx);
        assertEquals("内科" + sfx, call(get(FIRST + "/" + id)).getJSONObject("result").getString("displayName"));

        // The queue is emptied first so that receive gets this rename's message.
        purge(QUEUE);
        assertOk(postJson(FIRST + "/update_standardfirstdepartment",
                new JSONObject().fluentPut("id", id).fluentPut("displayName", "大内科" + sfx)));
        Map<String, Object> notice = receive(QUEUE);
        // Compared through Number, so the check holds whatever numeric type the converted map
        // uses.
        assertEquals(id, ((Number) notice.get("departmentId")).longValue());
        assertEquals("大内科" + sfx, notice.get("departmentName"));
        assertTrue(call(get(FIRST + "/get_firstdepartment")).getString("result").contains("大内科" + sfx));

        // The hospital id is unique to this run, so its first-level listing holds only the
        // department linked below.
        long hospitalId = 800_000_000L + Long.parseLong(sfx);
        jdbcTemplate.update("INSERT INTO hospital_department (name, hospital_id, std_first_dep_id, status) VALUES ('心内科', ?, ?, 1)",
                hospitalId, id);
        JSONObject ofHospital = getWith(FIRST + "/get_hospital_first_department", "hospitalId", hospitalId);
        assertEquals(1, ofHospital.getJSONArray("result").size());
        assertEquals(id, ofHospital.getJSONArray("result").getJSONObject(0).getLongValue("id"));

        // Status 2 drops the department from get_firstdepartment, and deleting it afterwards still
        // succeeds.
        assertOk(postForm(FIRST + "/update_standarddepartment_status", "id", id, "type", 2));
        assertEquals(2, statusOf("standard_first_department", id));
        assertFalse(call(get(FIRST + "/get_firstdepartment")).getString("result").contains("大内科" + sfx));

        assertOk(postForm(FIRST + "/delete_first_standard_department", "id", id));
        assertEquals(-1, statusOf("standard_first_department", id));
    }

    @Test
    void namesAreUniqueAmongEnabledAndDisabled() throws Exception {
        long id = createFirst("外科" + sfx);
        long other = createFirst("骨科" + sfx);
        // 外科 is disabled first, showing that the name check also covers disabled departments.
        postForm(FIRST + "/update_standarddepartment_status", "id", id, "type", 2);

        assertRefused(postJson(FIRST + "/saves_tandardfirstdepartment", new JSONObject().fluentPut("displayName", "外科" + sfx)),
                "当前一级科室已经存在");
        assertRefused(postJson(FIRST + "/update_standardfirstdepartment",
                new JSONObject().fluentPut("id", other).fluentPut("displayName", "外科" + sfx)), "当前一级科室已经存在");
        // The refused rename leaves 骨科 as it was.
        assertEquals("骨科" + sfx, jdbcTemplate.queryForObject(
                "SELECT display_name FROM standard_first_department WHERE id = ?", String.class, other));
    }

    @Test
    void deleteIsRefusedWhileEnabledOrDisabledSecondLevelDepartmentsRemain() throws Exception {
        long id = createFirst("儿科" + sfx);
        long second = createSecond("新生儿科" + sfx, id);
        // Second-level status changes go through a GET; type 2 disables the child.
        getWith(SECOND + "/updatestandardsecondstatus", "id", second, "type", 2);

        // A disabled second-level child still blocks deletion, and the parent keeps status 1.
        assertRefused(postForm(FIRST + "/delete_first_standard_department", "id", id), "数据正在使用中,无法删除");
        assertEquals(1, statusOf("standard_first_department", id));

        // The delete only goes through once the child is marked -1.
        jdbcTemplate.update("UPDATE standard_second_department SET status = -1 WHERE id = ?", second);
        assertOk(postForm(FIRST + "/delete_first_standard_department", "id", id));
    }
}
