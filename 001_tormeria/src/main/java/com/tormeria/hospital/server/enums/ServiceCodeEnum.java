package com.tormeria.hospital.server.enums;

/**
 * 业务校验结果
 * Services return these in the same int as ids and row counts, so every value is negative and
 * differs from -ReturnCodeEnum.PARAMETER_ERROR.
 */
public enum ServiceCodeEnum implements IBaseEnum {
    EXISTS(-1001, "数据已经存在"),
    CONFLICT(-1002, "名称冲突"),
    IS_USING(-1003, "数据正在使用中,无法删除");

    private final Integer value;

    private final String display;

    ServiceCodeEnum(Integer value, String display) {
        this.value = value;
        this.display = display;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public String getDisplay() {
        return display;
    }
}
