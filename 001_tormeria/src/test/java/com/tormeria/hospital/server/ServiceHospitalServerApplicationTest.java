package com.tormeria.hospital.server;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Loads the whole context: every mapper with its SQL, every controller and every stand-in.
 */
class ServiceHospitalServerApplicationTest extends ServiceTestSupport {

    @Test
    void startsAndAnswersResultInfo() throws Exception {
        JSONObject result = call(get("/api/v1/standardfirstdepartmen/get_firstdepartment"));
        assertEquals(200, result.getIntValue("code"));
        assertNotNull(result.getJSONArray("result"));
    }
}
