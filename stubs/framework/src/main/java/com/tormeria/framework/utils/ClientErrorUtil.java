package com.tormeria.framework.utils;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

/**
 * Stand-in for the maker's framework: the answer of a Feign fallback when a call failed.
 */
public class ClientErrorUtil {

    public static <T> ResultInfo<T> byError(Throwable throwable, String serviceName) {
        String cause = throwable == null ? "" : ": " + throwable.getMessage();
        return new ResultInfo<>(ReturnCodeEnum.EXCEPTION.getValue(), serviceName + " 调用失败" + cause, null);
    }
}
