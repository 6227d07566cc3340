/*
 * Drives the admin-user endpoints through MockMvc against the shared database and Redis: accounts
 * are saved, logged in with checkadminuser, looked up, given a token and their password reset by a
 * texted code. JUnit builds a new instance for each test, so each test gets its own UUID-based
 * name and phone number and does not meet rows left by other runs. The helpers chain: saveHospital
 * creates the hospital an admin belongs to, saveAdmin adds the account, and login answers the
 * account JSON or null when the login is refused.
 */
package com.tormeria.hospital.server.api;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.hospital.server.ServiceTestSupport;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 医院管理员：账号、登录验证和找回密码
 */
class AdminUserControllerTest extends ServiceTestSupport {

    private static final String URL = "/api/v1/adminuser";

    @Autowired
    private StringRedisTemplate redisTemplate;

    private final String name = "管理员-" + UUID.randomUUID();

    /**
     * Eight random digits after 139 give an eleven-digit number, for example 13912345678;
     * nextInt's upper bound is exclusive, so the range is 10000000 to 99999999.
     */
    private final String phone = "139" + ThreadLocalRandom.current().nextInt(10000000, 100000000);

    /**
     * 新建一家模板为 template 的医院，返回其id
     */
    private Long saveHospital(long template) throws Exception {
        call(post("/api/v1/hospitalinfo/save_hospitalinfo").contentType(APPLICATION_JSON)
                .content(new JSONObject().fluentPut("name", name + "-医院").fluentPut("template", template).toJSONString()));
        // Reads the id back by the unique hospital name; queryForObject throws unless exactly one
        // row matches.
        return jdbcTemplate.queryForObject("SELECT id FROM hospital_info WHERE name = ?", Long.class, name + "-医院");
    }

    private JSONObject saveAdmin(String username, String password, Long hospitalId, int status) throws Exception {
        return call(post(URL + "/save_user").contentType(APPLICATION_JSON).content(new JSONObject()
                .fluentPut("username", username).fluentPut("password", password).fluentPut("phone", phone)
                .fluentPut("hospitalId", hospitalId).fluentPut("status", status).toJSONString()));
    }

    /**
     * Answers the result object, which is null when the service refuses the username and password.
     */
    private JSONObject login(String username, String password) throws Exception {
        return call(get(URL + "/checkadminuser").param("username", username).param("password", password))
                .getJSONObject("result");
    }

    @Test
    void adminAccountsAreAddedCheckedAndLookedUp() throws Exception {
        Long hospitalId = saveHospital(3);
        assertEquals(200, saveAdmin(name, "pw-1", hospitalId, 1).getIntValue("code"));

        JSONObject admin = login(name, "pw-1");
        assertEquals(hospitalId, admin.getLong("hospitalId"));
        // The template comes from the admin's hospital, saved above with template 3.
        assertEquals(3L, admin.getLongValue("template"));
        // The service keeps the password as the MD5 hex of the plain text and returns it in that
        // form.
        assertEquals(DigestUtils.md5Hex("pw-1"), admin.getString("password"));

        JSONObject byViewId = call(get(URL + "/getadminuser").param("viewId", admin.getString("viewId")))
                .getJSONObject("result");
        assertEquals(admin.getLong("id"), byViewId.getLong("id"));

        assertEquals(200, call(post(URL + "/updatetoken").param("id", admin.getString("id")).param("token", "tk-1"))
                .getIntValue("code"));
        JSONObject info = call(get(URL + "/get_admin_user_info").param("username", name).param("phoneNum", phone))
                .getJSONObject("result");
        assertEquals("tk-1", info.getString("token"));
    }

    @Test
    void loginAcceptsEnabledAndDisabledAccountsWithTheirPasswordOnly() throws Exception {
        Long hospitalId = saveHospital(1);
        saveAdmin(name + "-disabled", "pw", hospitalId, 2);
        saveAdmin(name + "-deleted", "pw", hospitalId, -1);

        // A disabled account (status 2) still logs in and reports its status; only the deleted one
        // (status -1) and a wrong password are refused.
        assertEquals(2, login(name + "-disabled", "pw").getIntValue("status"));
        assertNull(login(name + "-deleted", "pw"));
        assertNull(login(name + "-disabled", "wrong"));
        // 新医院的管理员：用户名为医院名，初始密码 123456
        assertEquals(hospitalId, login(name + "-医院", "123456").getLong("hospitalId"));
    }

    @Test
    void passwordIsResetWithTheTextedCode() throws Exception {
        saveAdmin(name, "old-pw", saveHospital(1), 1);
        // Clears any code left under this phone's key, since a code that has not expired is resent
        // rather than replaced, which the assertion below relies on.
        redisTemplate.delete("admin_user_reset_password_check_code" + phone);

        assertEquals(200, call(post(URL + "/send_check_code").param("phoneNum", phone)).getIntValue("code"));
        String code = redisTemplate.opsForValue().get("admin_user_reset_password_check_code" + phone);
        assertNotNull(code);
        // 验证码未过期时重发同一个验证码
        call(post(URL + "/send_check_code").param("phoneNum", phone));
        assertEquals(code, redisTemplate.opsForValue().get("admin_user_reset_password_check_code" + phone));

        // A correct code answers a token in result, which update_password needs together with the
        // phone number.
        String token = call(post(URL + "/check_short_code").param("phoneNum", phone).param("checkCode", code))
                .getString("result");
        assertEquals(200, call(post(URL + "/update_password").param("phoneNum", phone).param("token", token)
                .param("password", "new-pw")).getIntValue("code"));

        assertNotNull(login(name, "new-pw"));
        assertNull(login(name, "old-pw"));
    }

    @Test
    void resetRefusesAWrongCodeAndAWrongToken() throws Exception {
        saveAdmin(name, "old-pw", saveHospital(1), 1);
        call(post(URL + "/send_check_code").param("phoneNum", phone));
        String code = redisTemplate.opsForValue().get("admin_user_reset_password_check_code" + phone);

        // Appending a digit gives a code that cannot match whatever was sent.
        JSONObject wrongCode = call(post(URL + "/check_short_code").param("phoneNum", phone).param("checkCode", code + "0"));
        assertEquals(403, wrongCode.getIntValue("code"));
        assertNull(wrongCode.get("result"));
        // A refused code writes no reset token into Redis.
        assertNull(redisTemplate.opsForValue().get("admin_user_reset_password_token" + phone));

        call(post(URL + "/check_short_code").param("phoneNum", phone).param("checkCode", code));
        JSONObject wrongToken = call(post(URL + "/update_password").param("phoneNum", phone).param("token", "wrong")
                .param("password", "new-pw"));
        // With a wrong token the call answers HTTP 200 but code 500 in the body, and the old
        // password keeps working.
        assertEquals(500, wrongToken.getIntValue("code"));
        assertEquals("无安全权限", wrongToken.getString("message"));
        assertNotNull(login(name, "old-pw"));
    }
}
