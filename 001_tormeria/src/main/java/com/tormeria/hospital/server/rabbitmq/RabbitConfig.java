/*
 * Declares the broker layout as Spring beans: two durable topic exchanges, five queues and five
 * bindings, each tying one queue to one exchange under one routing key. Each binding method finds
 * its queue and exchange by the names given in @Bean, so renaming a bean means renaming the
 * matching @Qualifier too. For example, a message sent to exchange_topic_inform with key
 * inform_hospital_name lands only in queue_update_hospital_name.
 */
package com.tormeria.hospital.server.rabbitmq;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Exchange;
import org.springframework.amqp.core.ExchangeBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mq 配置类
 **/

@Configuration
public class RabbitConfig {

    /**
     * Durable, so the exchange survives a broker restart; the four inform_ bindings below all
     * attach to it.
     */
    @Bean("exchange_topic_inform")
    public Exchange EXCHANGE_TOPICS_INFORM() {
        return ExchangeBuilder.topicExchange("exchange_topic_inform").durable(true).build();
    }

    /**
     * Spring AMQP's single-argument Queue constructor makes a durable, non-exclusive,
     * non-auto-delete queue.
     */
    @Bean("queue_update_hospital_name")
    public Queue UPDATE_HOSPITAL_NAME() {
        return new Queue("queue_update_hospital_name");
    }

    @Bean("queue_update_first_department")
    public Queue UPDATE_FIRST_DEPARTMENT() {
        return new Queue("queue_update_first_department");
    }

    @Bean("queue_update_second_department")
    public Queue UPDATE_SECOND_DEPARTMENT() {
        return new Queue("queue_update_second_department");
    }

    @Bean("queue_update_hos_department")
    public Queue UPDATE_HOS_DEPARTMENT() {
        return new Queue("queue_update_hos_department");
    }

    @Bean
    public Binding bindingRoutingKeyHospitalName(@Qualifier("queue_update_hospital_name") Queue queue,
                                                 @Qualifier("exchange_topic_inform") Exchange exchange) {
        // The routing key has no * or # wildcard, so this topic binding matches only the exact key
        // inform_hospital_name.
        return BindingBuilder.bind(queue).to(exchange).with("inform_hospital_name").noargs();
    }

    @Bean
    public Binding bindingRoutingKeyFirstDepartment(@Qualifier("queue_update_first_department") Queue queue,
                                                    @Qualifier("exchange_topic_inform") Exchange exchange) {
        return BindingBuilder.bind(queue).to(exchange).with("inform_first_department").noargs();
    }

    @Bean
    public Binding bindingRoutingKeySecondDepartment(@Qualifier("queue_update_second_department") Queue queue,
                                                     @Qualifier("exchange_topic_inform") Exchange exchange) {
        return BindingBuilder.bind(queue).to(exchange).with("inform_second_department").noargs();
    }

    @Bean
    public Binding bindingRoutingKeyHosDepartment(@Qualifier("queue_update_hos_department") Queue queue,
                                                     @Qualifier("exchange_topic_inform") Exchange exchange) {
        return BindingBuilder.bind(queue).to(exchange).with("inform_hos_department").noargs();
    }


    /****************************************
     * app推送消息发送
     */
    @Bean("exchange_push_message")
    public Exchange EXCHANGE_PUSH_MESSAGE() {
        // Separate exchange for app push messages, apart from the inform_ routing keys.
        return ExchangeBuilder.topicExchange("exchange_push_message").durable(true).build();
    }

    @Bean("queue_app_push_message")
    public Queue QUEUE_APP_PUSH() {
        return new Queue("queue_app_push_message");
    }

    //配置队列绑定交换机
    @Bean
    public Binding bindingRoutingKeyAppPush(@Qualifier("queue_app_push_message") Queue queue,
                                            @Qualifier("exchange_push_message") Exchange exchange) {
        // To reach queue_app_push_message, publishers must use exchange_push_message with the key
        // key_app_push_message; no other key on this exchange has a queue here.
        return BindingBuilder.bind(queue).to(exchange).with("key_app_push_message").noargs();
    }
}
