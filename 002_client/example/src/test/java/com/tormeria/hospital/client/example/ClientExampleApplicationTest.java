package com.tormeria.hospital.client.example;

import com.tormeria.ServiceHospitalServerApplication;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.client.HospitalInfoClient;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The clients joined as the example joins them (its application class and settings), against
 * service-hospital started in this JVM on a free port, and against an address nobody answers.
 */
class ClientExampleApplicationTest {

    private static ConfigurableApplicationContext client(String serviceUri) {
        return new SpringApplicationBuilder(ClientExampleApplication.class).web(WebApplicationType.NONE)
                .run("--spring.cloud.discovery.client.simple.instances.service-hospital[0].uri=" + serviceUri);
    }

    @Test
    void clientsReachTheServiceRoutes() {
        try (ConfigurableApplicationContext service = new SpringApplicationBuilder(ServiceHospitalServerApplication.class)
                .run("--server.port=0")) {
            int port = ((WebServerApplicationContext) service).getWebServer().getPort();
            try (ConfigurableApplicationContext client = client("http://localhost:" + port)) {
                HospitalInfoClient hospitalInfoClient = client.getBean(HospitalInfoClient.class);

                // The service's own refusals (500), not the fallback's 501: verb, path, body and
                // parameter names met the controller.
                ResultInfo<?> map = hospitalInfoClient.getHospitalInfoMap(Collections.emptyList());
                assertEquals(500, map.getCode());
                assertEquals("参数错误", map.getMessage());
                ResultInfo<?> union = hospitalInfoClient.getSelectedHospitalInfo(",", null);
                assertEquals(500, union.getCode());
                assertEquals("参数错误", union.getMessage());
            }
        }
    }

    @Test
    void failedCallAnswersTheFallback() {
        try (ConfigurableApplicationContext client = client("http://localhost:1")) {
            ResultInfo<?> info = client.getBean(HospitalInfoClient.class).getHospitalInfo(1L);
            assertEquals(501, info.getCode());
            assertTrue(info.getMessage().startsWith("service-hospital 调用失败"), info.getMessage());
            assertNull(info.getResult());
        }
    }
}
