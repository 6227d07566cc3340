/*
 * String constants shared across modules for messaging: four queue names, one exchange and four
 * routing keys for hospital-name and department sync, then a separate queue, exchange and routing
 * key for app push messages. Each sync queue has a routing key with the same suffix, so changing
 * one name without its partner breaks the pairing by name.
 */
package com.tormeria.hospital.common;

public class Constants {

    /**
     * 一级科室，二级科室和医院科室同步后的队列和路由key
     */
    public static final String UPDATE_HOSPITAL_NAME = "queue_update_hospital_name";
    public static final String UPDATE_FIRST_DEPARTMENT = "queue_update_first_department";
    public static final String UPDATE_SECOND_DEPARTMENT = "queue_update_second_department";
    public static final String UPDATE_HOS_DEPARTMENT = "queue_update_hos_department";

    /**
     * The only exchange named for the four sync routing keys; the push constants below use their
     * own exchange.
     */
    public static final String EXCHANGE_TOPICS_INFORM =  "exchange_topic_inform";

    public static final String ROUTING_KEY_HOSPITAL_NAME = "inform_hospital_name";
    public static final String ROUTING_KEY_FIRST_DEPARTMENT = "inform_first_department";
    public static final String ROUTING_KEY_SECOND_DEPARTMENT = "inform_second_department";
    public static final String ROUTING_KEY_HOS_DEPARTMENT = "inform_hos_department";

    /**
     * app推送消息的队列和路由key
     */
    public static final String QUEUE_APP_PUSH = "queue_app_push_message";
    /**
     * Separate from the sync exchange above, so push traffic uses its own exchange name.
     */
    public static final String EXCHANGE_PUSH_MESSAGE = "exchange_push_message";
    public static final String ROUTING_KEY_APP_PUSH = "key_app_push_message";
}
