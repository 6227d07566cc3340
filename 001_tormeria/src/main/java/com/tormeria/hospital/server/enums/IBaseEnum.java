package com.tormeria.hospital.server.enums;

/**
 * 枚举类接口父类
 *
 */
public interface IBaseEnum {
    /**
     * 对应数据库/ Json 中的值
     *
     * @return int value
     */
    Integer getValue();


    /**
     * 说明含义
     *
     * @return String
     */
    String getDisplay();

}
