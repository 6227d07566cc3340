package com.tormeria.framework.common;

import java.io.Serializable;

/**
 * Stand-in for the maker's framework: the reply every endpoint and client call gives.
 * code is an int (see ReturnCodeEnum), message its text, result the payload.
 */
public class ResultInfo<T> implements Serializable {

    private int code;

    private String message;

    private T result;

    public ResultInfo() {
    }

    @SuppressWarnings("unchecked")
    public ResultInfo(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = (T) result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
