package com.tormeria.pushmsg.client;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the app push client of the push service; service-hospital injects it but pushes
 * through RabbitMQ instead.
 */
@Component
public class AppPushClient {
}
