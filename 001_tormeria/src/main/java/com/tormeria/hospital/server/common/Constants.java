package com.tormeria.hospital.server.common;

/**
 * 服务相关常量
 * Service group codes are five digits starting with 5; a group code ending in zeros stands for
 * every group under that prefix.
 */
public class Constants {

    /**
     * 系统服务类型: 医院服务
     */
    public static final Integer HOSPITAL_SERVICE_TYPE = 2;

    /**
     * 全部服务分组
     */
    public static final Integer ALL_SERVICE_CODE = 50000;

    /**
     * 个人服务分组
     */
    public static final Integer PERSONAL_SERVICE_CODE = 51000;

    /**
     * 医院服务分组
     */
    public static final Integer HOSPITAL_SERVICE_CODE = 52000;

    /**
     * 会诊服务分组
     */
    public static final Integer CONSULTATION_SERVICE = 53000;
}
