package com.tormeria.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.sysinfo.common.BasicDictEntity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;

/**
 * Stand-in data for the services service-hospital calls: doctors, dictionary entries, regions,
 * open orders and health alliances, read once from the JSON file named by {@code stub.data-file}.
 * What the stand-ins change (doctor status, closed services, permissions, members) stays in memory.
 */
@Component
public class StubData {

    private final List<DoctorDetailInfoEntity> doctors;

    private final List<BasicDictEntity> dicts;

    private final JSONObject regions;

    private final List<JSONObject> orders;

    private final List<JSONObject> alliances;

    public StubData(@Value("${stub.data-file:classpath:stub-data.json}") Resource file) throws IOException {
        JSONObject data;
        try (InputStream in = file.getInputStream()) {
            data = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
        }
        doctors = data.getJSONArray("doctors").toJavaList(DoctorDetailInfoEntity.class);
        dicts = data.getJSONArray("dicts").toJavaList(BasicDictEntity.class);
        regions = data.getJSONObject("regions");
        orders = data.getJSONArray("orders").toJavaList(JSONObject.class);
        alliances = data.getJSONArray("alliances").toJavaList(JSONObject.class);
    }

    public List<DoctorDetailInfoEntity> getDoctors() {
        return doctors;
    }

    public List<BasicDictEntity> getDicts() {
        return dicts;
    }

    /**
     * Region names keyed by six-digit code.
     */
    public JSONObject getRegions() {
        return regions;
    }

    /**
     * Open orders: hospitalId, serviceCode and count.
     */
    public List<JSONObject> getOrders() {
        return orders;
    }

    /**
     * Health alliances: allianceUuid and the hospitalId of the main hospital.
     */
    public List<JSONObject> getAlliances() {
        return alliances;
    }
}
