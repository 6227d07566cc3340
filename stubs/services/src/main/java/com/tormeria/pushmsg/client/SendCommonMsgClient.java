package com.tormeria.pushmsg.client;

import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the SMS gateway of the push service: logs the message it would send.
 */
@Component
public class SendCommonMsgClient {

    private static final Logger log = LoggerFactory.getLogger(SendCommonMsgClient.class);

    public ResultInfo sendChangePasswordValidateCodeMsg(String phone, String code) {
        log.info("SMS to {}: 您的修改密码验证码为{}", phone, code);
        return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(), ReturnCodeEnum.SUCCEED.getDisplay(), null);
    }
}
