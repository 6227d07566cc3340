/*
 * Builds the fallback SystemServiceInfoClient that stands in when a system service call fails.
 * Create is given the cause, and all five methods of the returned client return
 * ClientErrorUtil.byError for that cause and "service-hospital". A type, a code or no argument at
 * all makes no difference to the result.
 */
package com.tormeria.hospital.client.error;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.utils.ClientErrorUtil;
import com.tormeria.hospital.client.SystemServiceInfoClient;
import com.tormeria.hospital.common.model.SystemServiceInfoEntity;
import com.tormeria.hospital.common.vo.SystemServiceInfoVo;
import com.tormeria.hospital.common.vo.SystemServiceVo;

import feign.hystrix.FallbackFactory;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 系统服务配置(SystemServiceInfo)表服务降级类
 *
 *
 */
@Component
public class SystemServiceInfoError implements FallbackFactory<SystemServiceInfoClient> {

    @Override
    public SystemServiceInfoClient create(Throwable throwable) {

        return new SystemServiceInfoClient() {
            @Override
            public ResultInfo<Map<String, SystemServiceInfoEntity>> getSystemServiceMap( Integer type) {
                // No map is built for the given type, so callers get only the error result.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<SystemServiceInfoEntity> getSystemServiceByCode( String serviceCode) {
                // The serviceCode is not looked up, so no entity comes back on this path.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<SystemServiceVo>> getSystemServiceByType( Integer type) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<SystemServiceInfoVo>> getSystemServiceGroupByType( Integer type) {
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }

            @Override
            public ResultInfo<List<SystemServiceVo>> getAllSystemServiceList() {
                // Even this call, which takes no arguments, yields only the error result and never
                // a list of services from here.
                return ClientErrorUtil.byError(throwable,"service-hospital");
            }
        };
    }
}
