/*
 * Gives the department tests their request helpers, fixtures and assertions, built on
 * ServiceTestSupport's call, jdbcTemplate and RabbitMQ beans. Tests create standard departments
 * with createFirst and createSecond and send requests through postJson, postForm or getWith. They
 * then check stored status with statusOf, and published messages with purge followed by receive.
 */
package com.tormeria.hospital.server.department;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.hospital.server.ServiceTestSupport;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Requests and fixtures shared by the department tests; names carry a random suffix so that
 * repeated runs against the same database do not clash.
 */
abstract class DepartmentTestSupport extends ServiceTestSupport {

    static final String FIRST = "/api/v1/standardfirstdepartmen";
    static final String SECOND = "/api/v1/standardseconddepartment";
    static final String HOS_DEP = "/api/v1/hospital_department";

    /**
     * Drawn once per test instance, from 1000000 to 9999999, and appended to names, so lookups by
     * name find only this test's rows.
     */
    final String sfx = String.valueOf(ThreadLocalRandom.current().nextInt(1_000_000, 10_000_000));

    JSONObject postJson(String url, Object body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)));
    }

    /** POST with form parameters given as name, value pairs. */
    JSONObject postForm(String url, Object... params) throws Exception {
        return call(withParams(post(url), params));
    }

    JSONObject getWith(String url, Object... params) throws Exception {
        return call(withParams(get(url), params));
    }

    /**
     * params alternate name and value: ("id", 9101, "type", 2) becomes id=9101 and type=2; an odd
     * count runs past the array end.
     */
    private static MockHttpServletRequestBuilder withParams(MockHttpServletRequestBuilder request, Object... params) {
        for (int i = 0; i < params.length; i += 2) {
            request.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        return request;
    }

    long createFirst(String name) throws Exception {
        // The response is not checked; the query below throws unless exactly one row has this
        // name.
        postJson(FIRST + "/saves_tandardfirstdepartment", new JSONObject().fluentPut("displayName", name));
        return jdbcTemplate.queryForObject("SELECT id FROM standard_first_department WHERE display_name = ?", Long.class, name);
    }

    long createSecond(String name, long firstId) throws Exception {
        postJson(SECOND + "/savestandardseconddepartment",
                new JSONObject().fluentPut("name", name).fluentPut("stdFirstDepId", firstId));
        return jdbcTemplate.queryForObject("SELECT id FROM standard_second_department WHERE name = ?", Long.class, name);
    }

    int statusOf(String table, long id) {
        // The table name is pasted into the SQL text, so callers pass only literal table names.
        return jdbcTemplate.queryForObject("SELECT status FROM " + table + " WHERE id = ?", Integer.class, id);
    }

    void purge(String queue) {
        // Call this before the action under test, so that receive returns that action's message
        // and not one left over from earlier.
        amqpAdmin.purgeQueue(queue, false);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> receive(String queue) {
        // Waits up to 5000 ms; receiveAndConvert returns null if nothing arrives in that time.
        return (Map<String, Object>) rabbitTemplate.receiveAndConvert(queue, 5000);
    }

    /** The given field of each row, as a JSON array text. */
    static String values(JSONArray rows, String field) {
        JSONArray values = new JSONArray();
        // Row order is kept, so comparing the text also checks sort order; a row without the field
        // contributes null.
        rows.forEach(row -> values.add(((JSONObject) row).get(field)));
        return values.toJSONString();
    }

    static void assertOk(JSONObject result) {
        // The whole response is the failure message, so the server's reason shows when a call
        // fails.
        assertEquals(200, result.getIntValue("code"), result.toJSONString());
    }

    static void assertRefused(JSONObject result, String message) {
        assertEquals(500, result.getIntValue("code"), result.toJSONString());
        assertEquals(message, result.getString("message"));
    }
}
