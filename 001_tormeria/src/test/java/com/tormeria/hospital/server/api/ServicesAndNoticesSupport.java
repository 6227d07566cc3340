/*
 * Supplies fixtures for the system-service and notice tests: random numeric ids and codes, a
 * type-2 system service written straight into system_service_info, and a search of a JSON list.
 * newSystemService pairs newCode with groupOf, so each such service lands in a group taken from
 * its own code.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.hospital.server.ServiceTestSupport;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 服务与公告接口测试的公共方法: 生成不重复的编码, 在列表中查找元素
 */
abstract class ServicesAndNoticesSupport extends ServiceTestSupport {

    protected static long newId() {
        // Nine digits, from 100000000 up to 999999998, since the upper bound is exclusive.
        return ThreadLocalRandom.current().nextLong(100000000L, 999999999L);
    }

    protected static String newCode() {
        // Seven digits, so groupOf always has three leading characters to take.
        return String.valueOf(ThreadLocalRandom.current().nextInt(1000000, 9999999));
    }

    /**
     * Adds a hospital-type system service with a new code in its own group (see groupOf).
     */
    protected String newSystemService() {
        String code = newCode();
        jdbcTemplate.update("insert into system_service_info (name, service_code, type, service_group) values (?, ?, 2, ?)",
                "系统" + code, code, groupOf(code));
        return code;
    }

    protected static String groupOf(String code) {
        // For example, code 4821733 gives group 59482.
        return "59" + code.substring(0, 3);
    }

    protected static JSONObject find(JSONArray list, String key, Object value) {
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf lets a numeric value such as 51100 match a field returned as text;
            // the first match wins, and null comes back if none matches.
            if (String.valueOf(value).equals(list.getJSONObject(i).getString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}
