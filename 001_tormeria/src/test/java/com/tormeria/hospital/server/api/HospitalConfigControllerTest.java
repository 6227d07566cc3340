/*
 * Exercises hospital WeChat configs and the JS-API signature through MockMvc, Redis and the
 * service bean itself. saveConfig stores one config per random hospital id; signature asks for a
 * signed page URL, and expected recomputes the SHA-1 from the ticket and the nonceStr and
 * timestamp the service answered, so the service's signature is checked independently. The ticket
 * is read from a fixed Redis key; when it is absent the service fetches one over HTTP from its
 * wxApiBase, which one test points at a local server that forwards to MockMvc.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.tormeria.hospital.server.ServiceTestSupport;
import com.tormeria.hospital.server.service.impl.HospitalConfigServiceImpl;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院配置与微信JS-API签名
 */
class HospitalConfigControllerTest extends ServiceTestSupport {

    private static final String URL = "/api/v1/hospitalconfig";

    /**
     * Redis key of the cached JS-API ticket; the service reads it and stores a fetched ticket
     * there.
     */
    private static final String TICKET_KEY = "redis_wx_ticket_784d86785b114fa794cea83a740d6552";

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private HospitalConfigServiceImpl hospitalConfigService;

    private final long hospitalId = ThreadLocalRandom.current().nextLong(100000000L, 900000000L);

    private JSONObject saveConfig(String appId) throws Exception {
        return call(post(URL + "/save_hospital_config").contentType(APPLICATION_JSON).content(new JSONObject()
                .fluentPut("hospitalId", hospitalId).fluentPut("appId", appId).fluentPut("appSecret", "secret-1")
                .fluentPut("redirectUrl", "http://localhost/r").toJSONString()));
    }

    private JSONObject signature(String url) throws Exception {
        return call(get(URL + "/getWxSignature").param("url", url).param("hospitalId", String.valueOf(hospitalId)))
                .getJSONObject("result");
    }

    private static String expected(String ticket, JSONObject sign) {
        // The pairs are in alphabetical key order and joined with &: jsapi_ticket, noncestr,
        // timestamp, url.
        return DigestUtils.sha1Hex("jsapi_ticket=" + ticket + "&noncestr=" + sign.getString("nonceStr")
                + "&timestamp=" + sign.getLong("timestamp") + "&url=" + sign.getString("url"));
    }

    @Test
    void configIsAddedReadAndUpdated() throws Exception {
        saveConfig("wx-app-1");
        Long id = jdbcTemplate.queryForObject("SELECT id FROM hospital_config WHERE hospital_id = ?", Long.class, hospitalId);
        assertEquals("wx-app-1", call(get(URL + "/" + id)).getJSONObject("result").getString("appId"));

        // An update carrying only id and appSecret changes the secret and, as checked below,
        // leaves appId as it was.
        assertEquals(200, call(post(URL + "/update_hospital_config").contentType(APPLICATION_JSON)
                .content(new JSONObject().fluentPut("id", id).fluentPut("appSecret", "secret-2").toJSONString()))
                .getIntValue("code"));
        JSONObject config = call(get(URL + "/get_hospital_config_info").param("hospitalId", String.valueOf(hospitalId)))
                .getJSONObject("result");
        assertEquals("secret-2", config.getString("appSecret"));
        assertEquals("wx-app-1", config.getString("appId"));
    }

    @Test
    void aSecondConfigForTheSameHospitalIsNotSaved() throws Exception {
        assertEquals(200, saveConfig("wx-app-1").getIntValue("code"));
        JSONObject second = saveConfig("wx-app-2");
        // A second save for the same hospital answers code 500 with the EXISTS message and adds no
        // row.
        assertEquals(500, second.getIntValue("code"));
        assertEquals("数据已经存在", second.getString("message"));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM hospital_config WHERE hospital_id = ?",
                Integer.class, hospitalId));
    }

    @Test
    void signatureUsesTheCachedTicket() throws Exception {
        saveConfig("wx-app-1");
        redisTemplate.opsForValue().set(TICKET_KEY, "cached-ticket");
        JSONObject sign = signature("http://localhost/page?a=1");
        assertEquals("wx-app-1", sign.getString("appId"));
        assertEquals("http://localhost/page?a=1", sign.getString("url"));
        assertEquals(expected("cached-ticket", sign), sign.getString("signature"));
    }

    /**
     * 测试环境不监听端口，这里起一个转发到 MockMvc 的本地端口，让服务按配置的路径调用微信接口替身。
     */
    @Test
    void withoutACachedTicketItIsFetchedWithTheHospitalsAppId() throws Exception {
        saveConfig("wx-app-" + hospitalId);
        // Removing the cached ticket makes the service fetch one.
        redisTemplate.delete(TICKET_KEY);
        // Port 0 lets the system pick a free port, which is read back later with getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try {
                // Every request is replayed to MockMvc as a GET of the same path and query, and
                // its body is sent back as JSON with status 200; a failure sends an empty body.
                body = mockMvc.perform(get(exchange.getRequestURI())).andReturn().getResponse().getContentAsByteArray();
            } catch (Exception e) {
                body = new byte[0];
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = (String) ReflectionTestUtils.getField(hospitalConfigService, "wxApiBase");
        try {
            ReflectionTestUtils.setField(hospitalConfigService, "wxApiBase",
                    base.replaceFirst("^http://[^/]+", "http://localhost:" + server.getAddress().getPort()));
            JSONObject sign = signature("http://localhost/page");
            String ticket = redisTemplate.opsForValue().get(TICKET_KEY);
            // The fetched ticket was cached under the key and starts with ticket-wx-app- plus this
            // hospital's id, so it was requested with this hospital's appId.
            assertTrue(ticket.startsWith("ticket-wx-app-" + hospitalId + "-"), ticket);
            assertEquals(expected(ticket, sign), sign.getString("signature"));
        } finally {
            // The service bean is shared by every test in the context, so its base URL is restored
            // and the server stopped even when an assertion fails.
            ReflectionTestUtils.setField(hospitalConfigService, "wxApiBase", base);
            server.stop(0);
        }
    }

    @Test
    void sha1GenWithAmpleSignsTheSortedPairsAndRefusesEmptyOnes() {
        // The pairs are sorted before joining, so c=3, a=1, b=2 sign as a=1&b=2&c=3; an empty or
        // null pair throws IllegalArgumentException.
        assertEquals(DigestUtils.sha1Hex("a=1&b=2&c=3"), HospitalConfigServiceImpl.sha1GenWithAmple("c=3", "a=1", "b=2"));
        assertThrows(IllegalArgumentException.class, () -> HospitalConfigServiceImpl.sha1GenWithAmple("a=1", ""));
        assertThrows(IllegalArgumentException.class, () -> HospitalConfigServiceImpl.sha1GenWithAmple("a=1", null));
    }
}
