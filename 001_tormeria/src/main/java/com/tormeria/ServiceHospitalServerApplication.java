/*
 * Starts the hospital service as a Spring Boot application that registers with a discovery service
 * and scans for Feign client interfaces, passing the command-line arguments through to
 * SpringApplication.run.
 */
package com.tormeria;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication
@EnableDiscoveryClient
@EnableFeignClients
public class ServiceHospitalServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(ServiceHospitalServerApplication.class, args);
    }
}
