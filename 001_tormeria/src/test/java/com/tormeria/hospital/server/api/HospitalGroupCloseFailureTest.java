/*
 * Checks that closing a hospital's service group is refused, and the hospital's service row keeps
 * status 1, when the doctor client fails to close the doctors' services for that group.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.doctor.client.DoctorServiceInfoClient;
import com.tormeria.framework.common.ResultInfo;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.mock.mockito.SpyBean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.doReturn;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医生服务关闭失败时, 服务组不关闭
 */
class HospitalGroupCloseFailureTest extends ServicesAndNoticesSupport {

    @SpyBean
    private DoctorServiceInfoClient doctorServiceInfoClient;

    @Test
    void closingIsRefusedWhenDoctorServicesCannotBeClosed() throws Exception {
        long hospitalId = newId();
        String code = newSystemService();
        String group = groupOf(code);
        jdbcTemplate.update("insert into hospital_valid_service (hospital_id, service_code) values (?, ?)", hospitalId, code);
        // The group code is passed to the client as a Long, so it must be numeric.
        doReturn(new ResultInfo(500, "失败", null)).when(doctorServiceInfoClient)
                .closeByHospitalId(hospitalId, Long.valueOf(group));

        JSONObject refused = call(post("/api/v1/hospital_valid_service/close_group_hospital_service")
                .param("hospitalId", String.valueOf(hospitalId)).param("code", group));
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("关闭服务失败", refused.getString("message"));
        assertEquals(1, jdbcTemplate.queryForObject("select status from hospital_valid_service where hospital_id = ?",
                Integer.class, hospitalId));
    }
}
