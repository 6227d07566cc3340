/*
 * Starts a context that wires the Feign clients and calls them in turn, printing each ResultInfo
 * through the context's ObjectMapper. The hospital found by name supplies the id for the three
 * later calls, so those calls still run when the name lookup finds nothing.
 */
package com.tormeria.hospital.client.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.hospital.client.HospitalConfigClient;
import com.tormeria.hospital.client.HospitalInfoClient;
import com.tormeria.hospital.common.model.HospitalInfoEntity;

import java.util.Collections;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 客户端示例:按 config/application.yml 找到 service-hospital,查询一家医院并打印每次调用的 ResultInfo;
 * service-hospital 未启动时打印降级(fallbackFactory)的结果。
 * 参数:医院名称,默认"示例医院"。
 */
@SpringBootApplication(scanBasePackages = "com.tormeria.hospital.client")
@EnableFeignClients(basePackages = "com.tormeria.hospital.client")
public class ClientExampleApplication {

    public static void main(String[] args) throws Exception {
        // An argument starting with -- is a Spring property, not a name, so in that case the
        // default name applies.
        String name = args.length > 0 && !args[0].startsWith("--") ? args[0] : "示例医院";
        try (ConfigurableApplicationContext context = SpringApplication.run(ClientExampleApplication.class, args)) {
            ObjectMapper mapper = context.getBean(ObjectMapper.class);
            HospitalInfoClient hospitalInfoClient = context.getBean(HospitalInfoClient.class);

            // GET 带参数
            ResultInfo<HospitalInfoEntity> byName = hospitalInfoClient.getHospitalByName(name);
            System.out.println("getHospitalByName -> " + mapper.writeValueAsString(byName));
            // With no hospital found, the id falls back to 0, and the path, list and config calls
            // are still made with it.
            Long id = byName.getResult() == null ? 0L : byName.getResult().getId();

            // GET 带路径变量
            System.out.println("getHospitalInfo -> "
                    + mapper.writeValueAsString(hospitalInfoClient.getHospitalInfo(id)));
            // POST JSON 请求体,返回 Map
            System.out.println("getHospitalInfoMap -> "
                    + mapper.writeValueAsString(hospitalInfoClient.getHospitalInfoMap(Collections.singletonList(id))));
            // 另一个客户端:新建医院时写入的医院配置
            System.out.println("getConfigByHospitalId -> "
                    + mapper.writeValueAsString(context.getBean(HospitalConfigClient.class).getConfigByHospitalId(id)));
        }
    }
}
