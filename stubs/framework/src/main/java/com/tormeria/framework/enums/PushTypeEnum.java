package com.tormeria.framework.enums;

/**
 * Stand-in for the maker's framework: the business types of a push message.
 */
public enum PushTypeEnum {
    OTHER(0, "其他"),
    NEW_NOTICE(1, "新公告");

    private final Integer value;

    private final String display;

    PushTypeEnum(Integer value, String display) {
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
