package com.tormeria.framework.api;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

/**
 * Stand-in for the maker's framework: wraps controller answers in ResultInfo.
 */
public class BaseController {

    protected <T> ResultInfo<T> returnSucceed(Object data, String message) {
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), message, data);
    }

    protected <T> ResultInfo<T> returnSucceed(String message) {
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), message, null);
    }

    protected <T> ResultInfo<T> returnFailure(String message) {
        return new ResultInfo<>(ReturnCodeEnum.FAILURE.getValue(), message, null);
    }
}
