package com.tormeria.cache.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the cache service: hands every call on to the real Redis. A missing key answers
 * SUCCEED with a null result; a failed call answers EXCEPTION.
 */
@Component
public class RedisClient {

    private static final Logger log = LoggerFactory.getLogger(RedisClient.class);

    @Autowired
    private StringRedisTemplate redisTemplate;

    public ResultInfo<String> get(String key) {
        try {
            return succeed(redisTemplate.opsForValue().get(key));
        } catch (RuntimeException e) {
            return failed(e);
        }
    }

    public ResultInfo set(String key, String value, long seconds) {
        try {
            redisTemplate.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
            return succeed(null);
        } catch (RuntimeException e) {
            return failed(e);
        }
    }

    public ResultInfo set(String key, String value) {
        try {
            redisTemplate.opsForValue().set(key, value);
            return succeed(null);
        } catch (RuntimeException e) {
            return failed(e);
        }
    }

    private static <T> ResultInfo<T> succeed(T value) {
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), value);
    }

    private static <T> ResultInfo<T> failed(RuntimeException e) {
        log.error("redis call failed", e);
        return new ResultInfo<>(ReturnCodeEnum.EXCEPTION.getValue(), e.getMessage(), null);
    }
}
