/*
 * Covers the standard second-level department endpoints. It checks the listings grouped under
 * first-level departments, lookups between the two levels, and renames with their
 * queue_update_second_department message. It also checks the rules that block duplicate or
 * first-level names and refuse deletion while a hospital department still points at the
 * second-level department.
 */
package com.tormeria.hospital.server.department;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class StandardSecondDepartmentTest extends DepartmentTestSupport {

    private static final String QUEUE = "queue_update_second_department";

    @Test
    void addListUpdateAndDelete() throws Exception {
        long first = createFirst("内科" + sfx);
        long enabled = createSecond("心内科" + sfx, first);
        long disabled = createSecond("肾内科" + sfx, first);
        // disabled gets status 2 here, so the listings below show which endpoints include disabled
        // rows.
        getWith(SECOND + "/updatestandardsecondstatus", "id", disabled, "type", 2);

        // getstandardseconddepartmentlist shows only the enabled child, while
        // getstandarddepartmentlist shows both in creation order.
        assertEquals("[\"心内科" + sfx + "\"]", secondNamesUnder(first, "/getstandardseconddepartmentlist"));
        assertEquals("[\"心内科" + sfx + "\",\"肾内科" + sfx + "\"]", secondNamesUnder(first, "/getstandarddepartmentlist"));
        // Looked up by first-level id, only the enabled child comes back.
        assertEquals(1, getWith(SECOND + "/get_second_department_by_first", "stdFirstDepId", first).getJSONArray("result").size());
        assertTrue(call(get(SECOND + "/get_second_department_list")).getString("result").contains("心内科" + sfx));
        // The parent's name is resolved from the second-level id.
        JSONObject withFirst = getWith(SECOND + "/get_first_department_by_second", "id", enabled).getJSONObject("result");
        assertEquals("内科" + sfx, withFirst.getString("standardFirstDepName"));

        purge(QUEUE);
        assertOk(postJson(SECOND + "/updatestandardseconddepartment",
                new JSONObject().fluentPut("id", enabled).fluentPut("name", "心血管内科" + sfx)));
        Map<String, Object> notice = receive(QUEUE);
        assertEquals(enabled, ((Number) notice.get("departmentId")).longValue());
        assertEquals("心血管内科" + sfx, notice.get("departmentName"));
        assertEquals("心血管内科" + sfx, call(get(SECOND + "/" + enabled)).getJSONObject("result").getString("name"));

        // After deletion the row stays with status -1, and the parent lookup by its id returns a
        // null result.
        assertOk(postForm(SECOND + "/delete_standard_second_department", "id", enabled));
        assertEquals(-1, statusOf("standard_second_department", enabled));
        assertNull(getWith(SECOND + "/get_first_department_by_second", "id", enabled).get("result"));
    }

    /**
     * Scans the first-level groups for the one with this id and returns its children's names as
     * JSON text, or null when that group is not listed.
     */
    private String secondNamesUnder(long first, String list) throws Exception {
        for (Object item : call(get(SECOND + list)).getJSONArray("result")) {
            JSONObject firstVo = (JSONObject) item;
            if (firstVo.getLongValue("id") == first) {
                return values(firstVo.getJSONArray("standardSecondDepartmentList"), "name");
            }
        }
        return null;
    }

    @Test
    void addIsRefusedOnDuplicateOrFirstLevelName() throws Exception {
        long first = createFirst("眼科" + sfx);
        createSecond("眼底科" + sfx, first);

        // A second-level name equal to a first-level name is refused, and no row with that name is
        // stored.
        assertRefused(postJson(SECOND + "/savestandardseconddepartment",
                new JSONObject().fluentPut("name", "眼科" + sfx).fluentPut("stdFirstDepId", first)), "当前科室名称与一级科室冲突");
        // Reusing an existing second-level name under the same parent is refused with a different
        // message.
        assertRefused(postJson(SECOND + "/savestandardseconddepartment",
                new JSONObject().fluentPut("name", "眼底科" + sfx).fluentPut("stdFirstDepId", first)), "当前二级科室已经存在");
        assertEquals(0, (int) jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM standard_second_department WHERE name = ?", Integer.class, "眼科" + sfx));
    }

    @Test
    void deleteIsRefusedWhileAnEnabledOrDisabledHospitalDepartmentUsesIt() throws Exception {
        long second = createSecond("皮肤科" + sfx, createFirst("外科" + sfx));
        // A hospital department with status 2 refers to second, under a hospital id unique to this
        // run.
        jdbcTemplate.update("INSERT INTO hospital_department (name, hospital_id, std_second_dep_id, status) VALUES ('皮肤科', ?, ?, 2)",
                800_000_000L + Long.parseLong(sfx), second);

        // A department with status 2 still counts as in use, so deletion is refused.
        assertRefused(postForm(SECOND + "/delete_standard_second_department", "id", second), "数据正在使用中,无法删除");

        // Marking the hospital department -1 frees the second-level department for deletion.
        jdbcTemplate.update("UPDATE hospital_department SET status = -1 WHERE std_second_dep_id = ?", second);
        assertOk(postForm(SECOND + "/delete_standard_second_department", "id", second));
    }
}
