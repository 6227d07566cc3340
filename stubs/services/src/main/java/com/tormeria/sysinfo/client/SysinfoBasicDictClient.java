package com.tormeria.sysinfo.client;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.stub.StubData;
import com.tormeria.sysinfo.common.BasicDictEntity;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the sysinfo dictionary: answers copies of the dictionary entries of the stub data
 * file, so callers may change what they get.
 */
@Component
public class SysinfoBasicDictClient {

    @Autowired
    private StubData stubData;

    public ResultInfo<List<BasicDictEntity>> getbycodelist(List<Integer> codes) {
        return succeed(find(dict -> codes.contains(dict.getCode())));
    }

    /**
     * Entries beneath a code: its digits without the trailing zeros are their prefix, so 52000
     * gives 52100 and 52200 but not 52000 itself.
     */
    public ResultInfo<List<BasicDictEntity>> getlikecode(Integer code) {
        String prefix = String.valueOf(code).replaceAll("0+$", "");
        return succeed(find(dict -> !dict.getCode().equals(code) && String.valueOf(dict.getCode()).startsWith(prefix)));
    }

    public ResultInfo<BasicDictEntity> getBasicDictByCode(Integer code) {
        List<BasicDictEntity> list = find(dict -> dict.getCode().equals(code));
        return succeed(list.isEmpty() ? null : list.get(0));
    }

    private List<BasicDictEntity> find(Predicate<BasicDictEntity> filter) {
        return stubData.getDicts().stream().filter(filter)
                .map(dict -> JSON.parseObject(JSON.toJSONString(dict), BasicDictEntity.class))
                .collect(Collectors.toList());
    }

    private static <T> ResultInfo<T> succeed(T value) {
        return new ResultInfo<>(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), value);
    }
}
