package com.tormeria.framework.enums;

/**
 * Stand-in for the maker's framework: the push message codes.
 */
public enum PushCodeEnum {
    NEW_NOTICE(1001, "新公告");

    private final Integer value;

    private final String display;

    PushCodeEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }
}
