/*
 * Drives the system-service endpoints through MockMvc and checks the JSON responses, reading ids
 * from system_service_info. save posts a service and reads its id back by code. The tests then use
 * that id for lookups by id, by code, in the type map and in the group listings. Deletion is
 * checked as a status change: the row stays readable by id with status -1, while the lookup by
 * code stops returning it.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 系统服务: 增删改查、按类型的 Map、按类型带分组名称和图标、分组列表、全部列表
 */
class SystemServiceInfoControllerTest extends ServicesAndNoticesSupport {

    private static final String BASE = "/api/v1/system_serviceinfo";

    /**
     * The save is asserted before querying, because queryForObject throws when no row has the
     * code.
     */
    private long save(String code, int type, String group) throws Exception {
        JSONObject result = call(post(BASE + "/save_system_serviceinfo").param("name", "服务" + code)
                .param("serviceCode", code).param("type", String.valueOf(type)).param("group", group));
        assertEquals(200, result.getIntValue("code"));
        return jdbcTemplate.queryForObject("select id from system_service_info where service_code = ?", Long.class, code);
    }

    @Test
    void addGetUpdateListAndDelete() throws Exception {
        String code = newCode();
        long id = save(code, 1, "51100");
        // A freshly saved service starts with status 1 and echoes the group it was saved with.
        JSONObject service = call(get(BASE + "/" + id)).getJSONObject("result");
        assertEquals("51100", service.getString("group"));
        assertEquals(1, service.getIntValue("status"));

        // Only id and name are sent; the lookup by code below confirms that the name changed.
        assertEquals(200, call(post(BASE + "/update_system_serviceinfo").param("id", String.valueOf(id))
                .param("name", "新名称" + code)).getIntValue("code"));
        JSONObject byCode = call(get(BASE + "/get_system_service").param("serviceCode", code)).getJSONObject("result");
        assertEquals("新名称" + code, byCode.getString("name"));
        // The map is keyed by the id as text, hence String.valueOf(id).
        assertTrue(call(get(BASE + "/get_system_service_map").param("type", "1")).getJSONObject("result")
                .containsKey(String.valueOf(id)));

        // groupName and icon were never posted, so they come from the server's record for group
        // 51100.
        JSONObject typed = find(call(get(BASE + "/get_type_system_service").param("type", "1")).getJSONArray("result"),
                "serviceCode", code);
        assertEquals("图文问诊", typed.getString("groupName"));
        assertEquals("text.png", typed.getString("icon"));

        // The integer 51100 matches groupCode through find's String.valueOf comparison; the group
        // carries its services in systemServiceList.
        JSONObject group = find(call(get(BASE + "/get_system_service_group").param("type", "1")).getJSONArray("result"),
                "groupCode", 51100);
        assertEquals("图文问诊", group.getString("groupName"));
        assertEquals("text.png", group.getString("icon"));
        JSONObject inGroup = find(group.getJSONArray("systemServiceList"), "serviceCode", code);
        assertEquals("51100", inGroup.getString("group"));

        JSONObject all = find(call(get(BASE + "/get_all_system_service")).getJSONArray("result"), "serviceCode", code);
        assertEquals("图文问诊", all.getString("groupName"));

        assertEquals(200, call(post(BASE + "/delete_system_serviceinfo").param("id", String.valueOf(id))).getIntValue("code"));
        assertNull(call(get(BASE + "/get_system_service").param("serviceCode", code)).get("result"));
        assertEquals(-1, call(get(BASE + "/" + id)).getJSONObject("result").getIntValue("status"));
    }

    @Test
    void mapOfTypeZeroHoldsEveryTypeAndOtherTypesFilter() throws Exception {
        // One service of type 1 and one of type 2, each in its own group; type 0 must return both,
        // and type 2 only the second.
        String personal = String.valueOf(save(newCode(), 1, "51200"));
        String hospital = String.valueOf(save(newCode(), 2, "52200"));

        JSONObject all = call(get(BASE + "/get_system_service_map").param("type", "0")).getJSONObject("result");
        assertTrue(all.containsKey(personal));
        assertTrue(all.containsKey(hospital));

        JSONObject hospitalOnly = call(get(BASE + "/get_system_service_map").param("type", "2")).getJSONObject("result");
        assertTrue(hospitalOnly.containsKey(hospital));
        assertFalse(hospitalOnly.containsKey(personal));
    }

    @Test
    void updateAndDeleteOfUnknownIdFail() throws Exception {
        // -5 matches no row, so both calls must answer with code 500.
        assertEquals(500, call(post(BASE + "/update_system_serviceinfo").param("id", "-5").param("name", "x")).getIntValue("code"));
        assertEquals(500, call(post(BASE + "/delete_system_serviceinfo").param("id", "-5")).getIntValue("code"));
    }
}
