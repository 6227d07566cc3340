/*
 * Covers which system services a hospital has opened and how they are grouped, using JSON and form
 * requests plus direct reads of hospital_valid_service. Before each test the system service rows
 * for groups 52100 and 52200 are replaced with a fixed set of three. Most tests then create their
 * own hospital row, whose template number decides which groups it is offered. Opening, editing and
 * closing a group write one row per member service, with the pay state derived from the
 * settlement. The rows helper reads them back in insertion order, so old and new rows can be told
 * apart.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.doctor.client.DoctorServiceInfoClient;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院开通服务与服务组: 开通、查询、分组、开通/编辑/关闭服务组及其规则
 * 服务组 52100 含系统服务 52101、52102, 服务组 52200 含 52201 (均为医院服务)
 */
class HospitalValidServiceControllerTest extends ServicesAndNoticesSupport {

    private static final String BASE = "/api/v1/hospital_valid_service";

    @Autowired
    private DoctorServiceInfoClient doctorServiceInfoClient;

    @BeforeEach
    void systemServices() {
        // Deletes by group and by code before inserting, so rows left under either key cannot
        // duplicate these three services.
        jdbcTemplate.update("delete from system_service_info where service_group in ('52100', '52200')"
                + " or service_code in ('52101', '52102', '52201')");
        jdbcTemplate.update("insert into system_service_info (name, service_code, type, service_group) values"
                + " ('挂号', '52101', 2, '52100'), ('专家挂号', '52102', 2, '52100'), ('检查', '52201', 2, '52200')");
    }

    /**
     * Inserts a hospital under a new id with the given template. Template 1, used by most tests,
     * is offered groups 52100 and 52200; template 2 only 53100.
     */
    private long hospital(int template) {
        long id = newId();
        jdbcTemplate.update("insert into hospital_info (id, name, template) values (?, ?, ?)", id, "医院" + id, template);
        return id;
    }

    /**
     * Posts a group request as JSON to the named action; settlement and payState may be null.
     */
    private JSONObject group(String action, long hospitalId, int code, Integer settlement, Integer payState) throws Exception {
        JSONObject body = new JSONObject();
        body.put("hospitalId", hospitalId);
        body.put("code", code);
        body.put("settlement", settlement);
        body.put("payState", payState);
        return call(post(BASE + "/" + action).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()));
    }

    /**
     * Ordered by id, so index 0 is the earliest row written for the hospital.
     */
    private List<Map<String, Object>> rows(long hospitalId) {
        return jdbcTemplate.queryForList("select service_code, pay_state, status from hospital_valid_service"
                + " where hospital_id = ? order by id", hospitalId);
    }

    /**
     * The optional query parameter is added only when exactly one name and value pair is passed;
     * any other count is ignored.
     */
    private JSONArray list(String path, long hospitalId, String... param) throws Exception {
        MockHttpServletRequestBuilder request = get(BASE + path).param("hospitalId", String.valueOf(hospitalId));
        if (param.length == 2) {
            request.param(param[0], param[1]);
        }
        return call(request).getJSONArray("result");
    }

    @Test
    void openedServicesAreAddedListedGroupedAndDeleted() throws Exception {
        long hospitalId = hospital(1);
        JSONObject body = new JSONObject();
        body.put("hospitalId", hospitalId);
        body.put("serviceCode", "52101");
        body.put("sysServiceName", "挂号");
        body.put("payState", 1);
        body.put("settlement", 3);
        // Opens the single service 52101 directly with pay state 1 and settlement 3, outside any
        // group request.
        assertEquals(200, call(post(BASE + "/save_hospital_valid_service").contentType(MediaType.APPLICATION_JSON)
                .content(body.toJSONString())).getIntValue("code"));

        JSONArray opened = list("/get_hospital_valid_service_list", hospitalId);
        assertEquals(1, opened.size());
        long id = opened.getJSONObject(0).getLongValue("id");
        JSONObject payState = call(get(BASE + "/get_service_pay_state").param("hospitalId", String.valueOf(hospitalId))
                .param("serviceCode", "52101")).getJSONObject("result");
        assertEquals(1, payState.getIntValue("payState"));

        // Every system service is listed: opened ones carry their hospital record id, while others
        // such as 52201 come with their name and no id.
        JSONArray all = list("/get_service_info_list", hospitalId);
        assertEquals(id, find(all, "serviceCode", "52101").getLongValue("id"));
        JSONObject notOpened = find(all, "serviceCode", "52201");
        assertEquals("检查", notOpened.getString("sysServiceName"));
        assertNull(notOpened.get("id"));

        // Only the opened member of group 52100 is returned; 52102 is not.
        JSONArray byGroup = list("/get_group_service_info", hospitalId, "group", "52100");
        assertEquals(1, byGroup.size());
        assertEquals("52101", byGroup.getJSONObject(0).getString("serviceCode"));

        // Parent code 52000 returns the opened groups under it, here only 52100, named 预约挂号.
        JSONArray groups = list("/get_service_group_list", hospitalId, "group", "52000");
        assertEquals(1, groups.size());
        assertEquals("预约挂号", groups.getJSONObject(0).getString("name"));

        // Lists opened groups with their icon and the opened system services inside each.
        JSONArray detail = list("/get_group_serviceinfo_detail", hospitalId);
        assertEquals(1, detail.size());
        assertEquals(52100, detail.getJSONObject(0).getIntValue("groupCode"));
        assertEquals("register.png", detail.getJSONObject(0).getString("icon"));
        assertEquals("52101", detail.getJSONObject(0).getJSONArray("systemServiceList").getJSONObject(0).getString("serviceCode"));

        // Template 1 offers two groups: 52100 is open (status 1) and 52200 is not (-1).
        JSONArray templateGroups = list("/get_hospital_service_group_list", hospitalId);
        assertEquals(2, templateGroups.size());
        assertEquals(1, find(templateGroups, "code", 52100).getIntValue("status"));
        assertEquals("预约挂号", find(templateGroups, "code", 52100).getString("name"));
        assertEquals(-1, find(templateGroups, "code", 52200).getIntValue("status"));

        assertEquals(200, call(post(BASE + "/delete_hospital_valid_service").param("id", String.valueOf(id))).getIntValue("code"));
        assertEquals(0, list("/get_hospital_valid_service_list", hospitalId).size());
    }

    @Test
    void consultationTemplateListsTheConsultationGroups() throws Exception {
        // Template 2 offers the single group 53100, not yet opened.
        JSONArray groups = list("/get_hospital_service_group_list", hospital(2));
        assertEquals(1, groups.size());
        assertEquals(53100, groups.getJSONObject(0).getIntValue("code"));
        assertEquals(-1, groups.getJSONObject(0).getIntValue("status"));
    }

    @Test
    void anOpenedGroupMissingFromTheDictionaryIsListedWithoutAName() throws Exception {
        long hospitalId = hospital(1);
        // A newly made system service's group has no entry in the group dictionary, so once opened
        // it is listed with status 1 and a null name.
        String group = groupOf(newSystemService());
        // The request body takes the code as a number, so the string group code is parsed.
        group("open_group_hospital_service", hospitalId, Integer.parseInt(group), 1, null);
        JSONObject missing = find(list("/get_hospital_service_group_list", hospitalId), "code", group);
        assertEquals(1, missing.getIntValue("status"));
        assertNull(missing.get("name"));
    }

    @Test
    void groupIsOpenedEditedAndClosed() throws Exception {
        long hospitalId = hospital(1);
        // Settlement 1 with no pay state opens one row per member service, 52101 then 52102, each
        // stored with pay state 2.
        assertEquals(200, group("open_group_hospital_service", hospitalId, 52100, 1, null).getIntValue("code"));
        List<Map<String, Object>> opened = rows(hospitalId);
        assertEquals(2, opened.size());
        assertEquals("52101", opened.get(0).get("service_code"));
        assertEquals("52102", opened.get(1).get("service_code"));
        opened.forEach(row -> assertEquals(2, row.get("pay_state")));
        JSONArray groups = list("/get_hospital_service_group_list", hospitalId);
        assertEquals(2, groups.size());
        assertEquals(1, find(groups, "code", 52100).getIntValue("status"));

        // Editing to settlement 3 does not change rows in place: the two old rows get status -1
        // and two new open rows follow with pay state 1.
        assertEquals(200, group("update_group_hospital_service", hospitalId, 52100, 3, null).getIntValue("code"));
        List<Map<String, Object>> edited = rows(hospitalId);
        assertEquals(4, edited.size());
        edited.subList(0, 2).forEach(row -> assertEquals(-1, row.get("status")));
        edited.subList(2, 4).forEach(row -> {
            assertEquals(1, row.get("status"));
            assertEquals(1, row.get("pay_state"));
        });

        // Closing sets every row for the hospital to -1, and the doctor-side client is then
        // expected to report the group closed.
        assertEquals(200, call(post(BASE + "/close_group_hospital_service").param("hospitalId", String.valueOf(hospitalId))
                .param("code", "52100")).getIntValue("code"));
        rows(hospitalId).forEach(row -> assertEquals(-1, row.get("status")));
        assertTrue(doctorServiceInfoClient.isClosed(hospitalId, 52100L));
    }

    @Test
    void otherSettlementsKeepTheGivenPayStateAndNoSettlementIsRefused() throws Exception {
        long hospitalId = hospital(1);
        // Settlement 2 stores the given pay state 5 as is.
        assertEquals(200, group("open_group_hospital_service", hospitalId, 52200, 2, 5).getIntValue("code"));
        assertEquals(5, rows(hospitalId).get(0).get("pay_state"));
        // A request with no settlement is refused with 500 and writes nothing, so the row count
        // stays at 1.
        assertEquals(500, group("open_group_hospital_service", hospitalId, 52100, null, 1).getIntValue("code"));
        assertEquals(1, rows(hospitalId).size());
    }

    @Test
    void closingIsRefusedWhileTheGroupHasOpenOrders() throws Exception {
        // Hospital 9001 is expected to have unfinished orders in group 52100; its old rows are
        // cleared so only the rows opened here are checked.
        jdbcTemplate.update("delete from hospital_valid_service where hospital_id = 9001");
        assertEquals(200, group("open_group_hospital_service", 9001, 52100, 1, null).getIntValue("code"));
        // Refused with the unfinished-orders message, and every row stays open.
        JSONObject refused = call(post(BASE + "/close_group_hospital_service").param("hospitalId", "9001").param("code", "52100"));
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("当前服务存在未完成订单,无法关闭", refused.getString("message"));
        rows(9001).forEach(row -> assertEquals(1, row.get("status")));
        // Hospital 9001 has no such orders in 52200, so closing it succeeds even though it was
        // never opened here.
        assertEquals(200, call(post(BASE + "/close_group_hospital_service").param("hospitalId", "9001")
                .param("code", "52200")).getIntValue("code"));
    }

    @Test
    void groupCodesFollowTheFiveDigitPattern() throws Exception {
        long hospitalId = hospital(1);
        group("open_group_hospital_service", hospitalId, 52100, 1, null);
        group("open_group_hospital_service", hospitalId, 52200, 1, null);
        // Codes match by pattern: 52000 returns both opened groups, 52200 only itself, 51000 none,
        // and the four-digit 5200 none.
        assertEquals(2, list("/get_service_group_list", hospitalId, "group", "52000").size());
        JSONArray one = list("/get_service_group_list", hospitalId, "group", "52200");
        assertEquals(1, one.size());
        assertEquals(52200, one.getJSONObject(0).getIntValue("code"));
        assertEquals(0, list("/get_service_group_list", hospitalId, "group", "51000").size());
        assertEquals(0, list("/get_service_group_list", hospitalId, "group", "5200").size());
    }
}
