package com.tormeria.doctor.client;

import com.tormeria.doctor.common.DoctorDetailInfoEntity;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.stub.StubData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the doctor service: answers from the doctors of the stub data file. Online
 * doctors have status 1; taking a hospital offline sets its doctors to 2, in memory.
 */
@Component
public class DoctorDetailInfoClient {

    @Autowired
    private StubData stubData;

    /**
     * Doctors bound to one department of a hospital, online or not.
     */
    public ResultInfo<ArrayList<DoctorDetailInfoEntity>> selectDoctorByHosAndDept(Long hospitalId, Long departmentId) {
        ArrayList<DoctorDetailInfoEntity> list = stubData.getDoctors().stream()
                .filter(doctor -> doctor.getHospitalId().equals(hospitalId) && doctor.getDepartmentId().equals(departmentId))
                .collect(Collectors.toCollection(ArrayList::new));
        return succeed(list);
    }

    /**
     * Online doctor count per department of a hospital, keyed by department id.
     */
    public ResultInfo<Map<String, Map<String, Object>>> selectDeptNumByHos(Long hospitalId) {
        Map<String, Map<String, Object>> map = new HashMap<>();
        for (DoctorDetailInfoEntity doctor : online(hospitalId)) {
            Map<String, Object> numMap = map.computeIfAbsent(String.valueOf(doctor.getDepartmentId()), key -> new HashMap<>());
            numMap.put("department_id", doctor.getDepartmentId());
            numMap.merge("doctor_num", 1, (a, b) -> (Integer) a + (Integer) b);
        }
        return succeed(map);
    }

    public ResultInfo<List<DoctorDetailInfoEntity>> selectByHospitalId(String hospitalId) {
        return succeed(online(Long.valueOf(hospitalId)));
    }

    /**
     * Online doctor count of each hospital asked for.
     */
    public ResultInfo<Map<Long, Long>> getDoctorCountList(List<Long> hospitalIds) {
        Map<Long, Long> map = new HashMap<>();
        for (Long hospitalId : hospitalIds) {
            map.put(hospitalId, (long) online(hospitalId).size());
        }
        return succeed(map);
    }

    public ResultInfo<String> onlineByHosId(Long hospitalId) {
        return setStatus(hospitalId, 1);
    }

    public ResultInfo<String> offlineByHosId(Long hospitalId) {
        return setStatus(hospitalId, 2);
    }

    private synchronized ResultInfo<String> setStatus(Long hospitalId, int status) {
        stubData.getDoctors().stream().filter(doctor -> doctor.getHospitalId().equals(hospitalId))
                .forEach(doctor -> doctor.setStatus(status));
        return succeed(ReturnCodeEnum.SUCCEED.getDisplay());
    }

    private List<DoctorDetailInfoEntity> online(Long hospitalId) {
        return stubData.getDoctors().stream()
                .filter(doctor -> doctor.getHospitalId().equals(hospitalId) && doctor.getStatus() == 1)
                .collect(Collectors.toList());
    }

    private static <T> ResultInfo<T> succeed(T value) {
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), value);
    }
}
