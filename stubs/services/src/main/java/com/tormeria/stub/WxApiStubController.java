package com.tormeria.stub;

import com.tormeria.framework.utils.UuidUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the WeChat API (cgi-bin/token and cgi-bin/ticket/getticket) on this machine.
 * Any appid and secret get an access token; a token it issued gets a jsapi ticket, any other token
 * errcode 40001. Issued tokens stay in memory.
 */
@RestController
@RequestMapping("/stub/wx/cgi-bin")
public class WxApiStubController {

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    @GetMapping("/token")
    public Map<String, Object> token(@RequestParam("grant_type") String grantType,
                                     @RequestParam("appid") String appId,
                                     @RequestParam("secret") String secret) {
        String accessToken = UuidUtils.generateUUID();
        tokens.put(accessToken, appId);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("expires_in", 7200);
        return map;
    }

    @GetMapping("/ticket/getticket")
    public Map<String, Object> ticket(@RequestParam("access_token") String accessToken,
                                      @RequestParam("type") String type) {
        Map<String, Object> map = new HashMap<>();
        if (!tokens.containsKey(accessToken)) {
            map.put("errcode", 40001);
            map.put("errmsg", "invalid credential, access_token is invalid or not latest");
            return map;
        }
        map.put("errcode", 0);
        map.put("errmsg", "ok");
        map.put("ticket", "ticket-" + tokens.get(accessToken) + "-" + UuidUtils.generateUUID());
        map.put("expires_in", 7200);
        return map;
    }
}
