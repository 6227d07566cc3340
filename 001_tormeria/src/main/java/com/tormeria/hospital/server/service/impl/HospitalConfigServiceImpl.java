/*
 * Stores per-hospital configuration and builds WeChat JS-SDK signatures from it. getWxSignature
 * loads the hospital's appId and appSecret and gets a jsapi ticket from getJsapiTicket. That
 * method returns a ticket cached in Redis or fetches an access token and then a ticket from the
 * WeChat API and caches it for 7000. The ticket, a UUID nonce, a seconds timestamp and the page
 * URL are then joined in sorted order by sha1GenWithAmple and hashed with SHA-1.
 */
package com.tormeria.hospital.server.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.cache.client.RedisClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.hospital.common.model.HospitalConfigEntity;
import com.tormeria.hospital.common.model.WxJsapiSignature;
import com.tormeria.hospital.server.dao.HospitalConfigMapper;
import com.tormeria.hospital.server.enums.ServiceCodeEnum;
import com.tormeria.hospital.server.service.HospitalConfigService;

import java.util.Arrays;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Service
public class HospitalConfigServiceImpl implements HospitalConfigService {

	private static final Logger log = LoggerFactory.getLogger(HospitalConfigServiceImpl.class);
	@Autowired
	private HospitalConfigMapper hospitalConfigMapper;

	@Autowired
	private RedisClient redisClient;

	/**
	 * Base URL for the WeChat API calls, overridable by configuration.
	 */
	@Value("${wx.api-base:https://api.weixin.qq.com}")
	private String wxApiBase;

	@Override
	public int saveHospitalConfig(HospitalConfigEntity hospitalConfigEntity) {

		Integer status = 1;
		HospitalConfigEntity config = hospitalConfigMapper.getConfigByHospitalId(hospitalConfigEntity.getHospitalId(), status);

		//配置信息已经存在
		if (config != null ) {
			// Returns the EXISTS code instead of a row count, so a hospital that already has a
			// config with status 1 gets no second insert.
			return ServiceCodeEnum.EXISTS.getValue();
		}

		return hospitalConfigMapper.insertSelective(hospitalConfigEntity);
	}

	@Override
	public HospitalConfigEntity getHospitalConfig(Long id) {
		return hospitalConfigMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateHospitalConfig(HospitalConfigEntity hospitalConfigEntity) {
		return hospitalConfigMapper.updateByPrimaryKeySelective(hospitalConfigEntity);
	}

	@Override
	public HospitalConfigEntity getConfigByHospitalId(Long hospitalId) {
		Integer status = 1;
		return hospitalConfigMapper.getConfigByHospitalId(hospitalId, status);
	}

	@Override
	public WxJsapiSignature getWxSignature(String url, Long hospitalId) {

		HospitalConfigEntity config = hospitalConfigMapper.getConfigByHospitalId(hospitalId, 1);
		if (config == null) {
			return null;
		}

		// Seconds since the epoch, the unit that goes into the signature string.
		Long timestamp = System.currentTimeMillis() / 1000;
		String nonceStr = UuidUtils.generateUUID();

		String appId = config.getAppId();
		String appSecret = config.getAppSecret();
		String ticket = getJsapiTicket(appId,appSecret);
		// A null ticket means the WeChat fetch failed, and the caller gets null instead of a
		// signature.
		if (ticket == null) {
			return null;
		}

		// Each part carries its key, and the keys differ, so the sort orders by key: for ticket T,
		// nonce N, timestamp 123 and url U, the hashed string is
		// "jsapi_ticket=T&noncestr=N&timestamp=123&url=U".
		String signature = sha1GenWithAmple("jsapi_ticket=" + ticket,
				"noncestr=" + nonceStr, "timestamp=" + timestamp,
				"url=" + url);


		return new WxJsapiSignature(appId, timestamp, nonceStr, signature, url);
	}

	private String getJsapiTicket(String appId, String appSecret) {

		// A new RestTemplate with default settings is built on every call.
		RestTemplate restTemplate = new RestTemplate();

		String ticket = null;
		try {
			// The cache key is one fixed string that does not include the appId.
			ResultInfo<String> resultInfo = redisClient.get("redis_wx_ticket_784d86785b114fa794cea83a740d6552");

			log.info("Fetch wx config information from redis server. code: " + resultInfo.getCode());

			//判断redis缓存结果是否存在不存在则去微信接口查询
			if (resultInfo.getCode() == ReturnCodeEnum.SUCCEED.getValue()) {
				ticket = resultInfo.getResult();
				//redis缓存存在则直接返回
				if (StringUtils.isNotBlank(ticket)) {
					return ticket;
				}
			}

			//获取微信的access_token
			JSONObject accessTokenJsonObject = restTemplate.getForObject(wxApiBase + "/cgi-bin/token?grant_type=client_credential&appid={1}&secret={2}", JSONObject.class, appId, appSecret);

			log.info("Get access token, errcode: " + (accessTokenJsonObject == null ? null : accessTokenJsonObject.get("errcode")));

			// A null response body throws NullPointerException here, and the RestClientException
			// handler below does not catch it.
			String accessToken = accessTokenJsonObject.getString("access_token");

			//获取微信的JSAPI ticket
			JSONObject ticketJsonObject = restTemplate.getForObject(wxApiBase + "/cgi-bin/ticket/getticket?access_token={1}&type=jsapi", JSONObject.class,accessToken);

			log.info("Get ticket， errcode: " + (ticketJsonObject == null ? null : ticketJsonObject.get("errcode")));

			ticket = ticketJsonObject.getString("ticket");

			log.info("Wx ticket fetched: " + (ticket != null));

			//redis 缓存微信jsapi_ticket信息,过期时间设置为7000
			if (ticket != null) {
				// Only a non-null ticket is cached, with a lifetime of 7000.
				redisClient.set("redis_wx_ticket_784d86785b114fa794cea83a740d6552", ticket, 7000);
			}
		} catch (RestClientException e) {
			// HTTP failures are logged, and the method returns whatever ticket holds, which is
			// null unless the cache returned a blank value.
			log.error("Fetch wx information failed from wx server." + e.getMessage());
		}

		return ticket;
	}

	//参数排序后以&拼接，再计算SHA-1十六进制摘要
	public static String sha1GenWithAmple(String... arr) {
		// A null or empty element is rejected, but getWxSignature never passes one because every
		// part starts with its key.
		if (StringUtils.isAnyEmpty(arr)) {
			throw new IllegalArgumentException("非法请求参数，有部分参数为空 : " + Arrays.toString(arr));
		}

		// The sort works in place on the varargs array, so an array passed in directly is
		// reordered for the caller too.
		Arrays.sort(arr);

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			String item = arr[i];
			sb.append(item);
			// An '&' goes between items but not after the last.
			if (i != arr.length - 1) {
				sb.append('&');
			}
		}

		// Returns the digest as 40 lowercase hex characters.
		return DigestUtils.sha1Hex(sb.toString());
	}

}
