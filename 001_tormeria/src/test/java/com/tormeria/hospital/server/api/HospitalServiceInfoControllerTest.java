/*
 * Drives the hospital service endpoints with form-parameter requests and checks the results
 * through the API and direct queries on hospital_service_info. One test takes a set of services
 * through add, read, update, paging, the register views for service code 100, the group view and
 * soft delete. Another pins down when an add or an update is refused as a duplicate of hospital,
 * code and name.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院服务: 增删改查、分页、挂号服务(编码 100)的列表与 Map、服务组下的服务, 以及重复数据的拒绝
 */
class HospitalServiceInfoControllerTest extends ServicesAndNoticesSupport {

    private static final String BASE = "/api/v1/hospital_service";

    /**
     * Adds a service with a fixed price of 10, sent as form parameters rather than JSON.
     */
    private JSONObject save(long hospitalId, String code, String name) throws Exception {
        return call(post(BASE + "/save_hospital_service_info").param("hospitalId", String.valueOf(hospitalId))
                .param("serviceCode", code).param("serviceName", name).param("price", "10"));
    }

    /**
     * Finds the active row (status 1) by name, so soft-deleted rows with status -1 are skipped;
     * queryForObject fails unless exactly one row matches.
     */
    private long idOf(long hospitalId, String name) {
        return jdbcTemplate.queryForObject("select id from hospital_service_info where hospital_id = ? and service_name = ?"
                + " and status = 1", Long.class, hospitalId, name);
    }

    @Test
    void addGetUpdatePageRegisterServicesGroupAndDelete() throws Exception {
        long hospitalId = newId();
        // A system service and its group, used to check the group-filtered list.
        String sysCode = newSystemService();
        String group = groupOf(sysCode);
        assertEquals(200, save(hospitalId, "100", "普通号").getIntValue("code"));
        assertEquals(200, save(hospitalId, "100", "专家号").getIntValue("code"));
        assertEquals(200, save(hospitalId, sysCode, "检查").getIntValue("code"));
        long plain = idOf(hospitalId, "普通号");
        long expert = idOf(hospitalId, "专家号");

        assertEquals("普通号", call(get(BASE + "/" + plain)).getJSONObject("result").getString("serviceName"));
        assertEquals(200, call(post(BASE + "/update_hospital_service_info").param("id", String.valueOf(expert))
                .param("price", "60")).getIntValue("code"));
        // Updating with only id and price changed the stored price from 10 to 60.
        assertEquals(60, call(get(BASE + "/" + expert)).getJSONObject("result").getIntValue("price"));

        // Page size 2 over three services: total reports 3 while the list holds only 2.
        JSONObject page = call(get(BASE + "/get_hospital_service_list").param("hospitalId", String.valueOf(hospitalId))
                .param("page", "1").param("size", "2")).getJSONObject("result");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(2, page.getJSONArray("list").size());

        // Only the two code-100 services count as register services; the system-code one is left
        // out of both the list and the map.
        JSONArray register = call(get(BASE + "/get_register_service_list").param("hospitalId", String.valueOf(hospitalId)))
                .getJSONArray("result");
        assertEquals(2, register.size());
        JSONObject registerMap = call(get(BASE + "/get_register_service_map").param("hospitalId", String.valueOf(hospitalId)))
                .getJSONObject("result");
        assertEquals(2, registerMap.size());
        // The map is keyed by service id as a string.
        assertEquals("专家号", registerMap.getJSONObject(String.valueOf(expert)).getString("serviceName"));

        JSONArray inGroup = call(get(BASE + "/get_service_type_list").param("hospitalId", String.valueOf(hospitalId))
                .param("groupCode", group)).getJSONArray("result");
        assertEquals(1, inGroup.size());
        assertEquals("检查", inGroup.getJSONObject(0).getString("serviceName"));
        // The result carries the system service name, expected as 系统 followed by the code.
        assertEquals("系统" + sysCode, inGroup.getJSONObject(0).getString("sysServiceName"));

        assertEquals(200, call(post(BASE + "/delete_hospital_service_info").param("id", String.valueOf(plain))).getIntValue("code"));
        // Delete sets status -1 rather than removing the row, and the register list shrinks from 2
        // to 1.
        assertEquals(-1, call(get(BASE + "/" + plain)).getJSONObject("result").getIntValue("status"));
        assertEquals(1, call(get(BASE + "/get_register_service_list").param("hospitalId", String.valueOf(hospitalId)))
                .getJSONArray("result").size());
    }

    @Test
    void duplicatesAreRefusedOnAddAndOnUpdateOntoAnotherRecord() throws Exception {
        long hospitalId = newId();
        assertEquals(200, save(hospitalId, "100", "普通号").getIntValue("code"));
        JSONObject again = save(hospitalId, "100", "普通号");
        // The same hospital, code and name a second time is refused with code 500; the next line
        // shows another hospital may reuse them.
        assertEquals(500, again.getIntValue("code"));
        assertEquals("当前数据已经存在,请勿重复添加", again.getString("message"));
        assertEquals(200, save(hospitalId + 1, "100", "普通号").getIntValue("code"));

        assertEquals(200, save(hospitalId, "100", "专家号").getIntValue("code"));
        long plain = idOf(hospitalId, "普通号");
        long expert = idOf(hospitalId, "专家号");
        // Updating the expert record to the plain record's hospital, code and name is refused with
        // a different message, and the expert record keeps its name.
        JSONObject onto = call(post(BASE + "/update_hospital_service_info").param("id", String.valueOf(expert))
                .param("hospitalId", String.valueOf(hospitalId)).param("serviceCode", "100").param("serviceName", "普通号"));
        assertEquals(500, onto.getIntValue("code"));
        assertEquals("当前数据已经存在,请核对后操作", onto.getString("message"));
        assertEquals("专家号", call(get(BASE + "/" + expert)).getJSONObject("result").getString("serviceName"));
        // Sending a record's own values is accepted, so the duplicate check skips the record being
        // updated.
        assertEquals(200, call(post(BASE + "/update_hospital_service_info").param("id", String.valueOf(plain))
                .param("hospitalId", String.valueOf(hospitalId)).param("serviceCode", "100").param("serviceName", "普通号")
                .param("price", "12")).getIntValue("code"));

        call(post(BASE + "/delete_hospital_service_info").param("id", String.valueOf(plain)));
        // A soft-deleted record does not block re-adding; the new row gets a larger id, so it is a
        // fresh insert, not a revived row.
        assertEquals(200, save(hospitalId, "100", "普通号").getIntValue("code"));
        assertTrue(idOf(hospitalId, "普通号") > plain);
    }

    @Test
    void deletingAnUnknownServiceFails() throws Exception {
        // No service has id -5, so delete reports 500.
        assertEquals(500, call(post(BASE + "/delete_hospital_service_info").param("id", "-5")).getIntValue("code"));
    }
}
