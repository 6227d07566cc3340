/*
 * Exercises the hospital client as the example application wires it: one test starts the hospital
 * service in this JVM on a free port and checks a save followed by lookups by name, by id and by
 * id list; the other aims the client at a port with no listener and checks the failure reply.
 * Try-with-resources closes the client context before the service context.
 */
package com.tormeria.hospital.client.example;

import com.tormeria.ServiceHospitalServerApplication;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.client.HospitalInfoClient;
import com.tormeria.hospital.common.model.HospitalInfoEntity;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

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

    /**
     * Builds the example application without a web server and points the first simple discovery
     * instance of service-hospital at serviceUri; every call returns a new context that the caller
     * must close.
     */
    private static ConfigurableApplicationContext client(String serviceUri) {
        return new SpringApplicationBuilder(ClientExampleApplication.class).web(WebApplicationType.NONE)
                .run("--spring.cloud.discovery.client.simple.instances.service-hospital[0].uri=" + serviceUri);
    }

    @Test
    void clientsCallTheService() {
        // Port 0 lets the server pick a free port, so the real port is read back below; the run
        // needs MariaDB on localhost:3306 and uses Redis database 1.
        try (ConfigurableApplicationContext service = new SpringApplicationBuilder(ServiceHospitalServerApplication.class)
                .run("--server.port=0", "--spring.redis.database=1", "--spring.datasource.url=jdbc:mariadb://localhost:3306/"
                        + "hospital_test?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8")) {
            int port = ((WebServerApplicationContext) service).getWebServer().getPort();
            try (ConfigurableApplicationContext client = client("http://localhost:" + port)) {
                HospitalInfoClient hospitalInfoClient = client.getBean(HospitalInfoClient.class);
                HospitalInfoEntity hospital = new HospitalInfoEntity();
                // The random suffix keeps the name unique, so the lookup by name finds this row
                // even if earlier runs left rows in the test database.
                hospital.setName("客户端医院-" + UUID.randomUUID());
                assertEquals(200, hospitalInfoClient.saveHospitalInfo(hospital).getCode());

                HospitalInfoEntity byName = hospitalInfoClient.getHospitalByName(hospital.getName()).getResult();
                assertEquals(hospital.getName(), byName.getName());
                assertEquals(hospital.getName(), hospitalInfoClient.getHospitalInfo(byName.getId()).getResult().getName());
                Map<Long, HospitalInfoEntity> map = hospitalInfoClient.getHospitalInfoMap(Collections.singletonList(byName.getId())).getResult();
                assertEquals(hospital.getName(), map.get(byName.getId()).getName());
            }
        }
    }

    @Test
    void failedCallAnswersTheFallback() {
        // Nothing normally listens on port 1, so the call fails and the client answers 501, with a
        // message led by the service name and no result.
        try (ConfigurableApplicationContext client = client("http://localhost:1")) {
            ResultInfo<?> info = client.getBean(HospitalInfoClient.class).getHospitalInfo(1L);
            assertEquals(501, info.getCode());
            assertTrue(info.getMessage().startsWith("service-hospital 调用失败"), info.getMessage());
            assertNull(info.getResult());
        }
    }
}
