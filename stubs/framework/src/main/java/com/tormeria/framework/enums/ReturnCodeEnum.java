package com.tormeria.framework.enums;

/**
 * Stand-in for the maker's framework: the result codes of ResultInfo.
 */
public enum ReturnCodeEnum {
    SUCCEED(200, "成功"),
    FAILURE(500, "失败"),
    EXCEPTION(501, "系统异常"),
    PARAMETER_ERROR(400, "参数错误"),
    NO_SECURITY_PERMISSION(401, "无安全权限"),
    NO_DATA_PERMISSION(403, "无数据权限");

    private final int value;

    private final String display;

    ReturnCodeEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    public int getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    public static ReturnCodeEnum getByValue(int value) {
        for (ReturnCodeEnum returnCode : values()) {
            if (returnCode.value == value) {
                return returnCode;
            }
        }
        return null;
    }
}
