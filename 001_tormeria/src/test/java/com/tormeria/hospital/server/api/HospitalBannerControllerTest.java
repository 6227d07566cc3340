/*
 * Saves banner lists for a random hospital id and checks that each save replaces the hospital's
 * banners while the list endpoint answers only enabled ones, ordered by sort.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.hospital.server.ServiceTestSupport;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院banner轮播图
 */
class HospitalBannerControllerTest extends ServiceTestSupport {

    /**
     * A random nine-digit id keeps these rows apart from other runs' rows in the shared database.
     */
    private final long hospitalId = ThreadLocalRandom.current().nextLong(100000000L, 900000000L);

    private JSONObject banner(String img, int sort, Integer status) {
        return new JSONObject().fluentPut("hospitalId", hospitalId).fluentPut("imgUrl", img)
                .fluentPut("sort", sort).fluentPut("status", status);
    }

    @Test
    void savingReplacesTheBannersAndTheListGivesTheEnabledOnes() throws Exception {
        call(post("/api/hospitalbanner/save_hospital_banner").contentType(APPLICATION_JSON)
                .content(new JSONArray().fluentAdd(banner("old.png", 1, null)).toJSONString()));
        call(post("/api/hospitalbanner/save_hospital_banner").contentType(APPLICATION_JSON).content(new JSONArray()
                .fluentAdd(banner("b.png", 2, null)).fluentAdd(banner("a.png", 1, 1)).fluentAdd(banner("off.png", 0, 2))
                .toJSONString()));

        JSONArray list = call(get("/api/hospitalbanner/get_hospital_banner_list")
                .param("hospitalId", String.valueOf(hospitalId))).getJSONArray("result");
        // Two of three are listed: a null status counts as enabled and status 2 is left out; a.png
        // with sort 1 comes before b.png with sort 2.
        assertEquals(2, list.size());
        assertEquals("a.png", list.getJSONObject(0).getString("imgUrl"));
        assertEquals("b.png", list.getJSONObject(1).getString("imgUrl"));
        // Three rows, not four, show that old.png from the first save was removed, while the
        // disabled banner is still stored.
        assertEquals(3, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_banner WHERE hospital_id = ?",
                Integer.class, hospitalId));
    }
}
