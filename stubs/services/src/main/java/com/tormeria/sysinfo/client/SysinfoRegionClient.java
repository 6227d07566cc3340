package com.tormeria.sysinfo.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.stub.StubData;
import com.tormeria.sysinfo.common.vo.SingleRegionVo;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the sysinfo regions: answers from the region names of the stub data file.
 */
@Component
public class SysinfoRegionClient {

    @Autowired
    private StubData stubData;

    /**
     * Every region name keyed by its six-digit code.
     */
    public ResultInfo<Map<String, String>> getAll() {
        Map<String, String> map = new HashMap<>();
        stubData.getRegions().forEach((code, name) -> map.put(code, String.valueOf(name)));
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), map);
    }

    /**
     * The province (first two digits, then 0000) and city (first four digits, then 00) of a
     * region code; an unknown code answers FAILURE.
     */
    public ResultInfo<SingleRegionVo> getRegionByCode(String code) {
        String provinceCode = code.substring(0, 2) + "0000";
        String cityCode = code.substring(0, 4) + "00";
        if (!stubData.getRegions().containsKey(provinceCode) || !stubData.getRegions().containsKey(cityCode)) {
            return new ResultInfo<>(ReturnCodeEnum.FAILURE.getValue(), "地区不存在", null);
        }
        SingleRegionVo region = new SingleRegionVo();
        region.setProvince(new SingleRegionVo.Region(provinceCode, stubData.getRegions().getString(provinceCode)));
        region.setCity(new SingleRegionVo.Region(cityCode, stubData.getRegions().getString(cityCode)));
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), region);
    }
}
