/*
 * Handles admin login, lookup and token storage, plus a three-step password reset that shares
 * state through Redis keys suffixed with the phone number. sendCheckCode stores a check code under
 * the check-code key for 60*5 and sends it by SMS. checkShortMsgCode compares a submitted code
 * against that key and, on a match, stores a UUID under the reset-token key for 60*20 and returns
 * it. updatePassword then accepts a new password only when the caller presents that same token, so
 * the three calls must run in this order within those lifetimes.
 */
package com.tormeria.hospital.server.service.impl;

import com.tormeria.cache.client.RedisClient;
import com.tormeria.framework.common.ResultInfo;
import com.tormeria.framework.enums.ReturnCodeEnum;
import com.tormeria.framework.utils.RandomUtil;
import com.tormeria.framework.utils.UuidUtils;
import com.tormeria.hospital.common.model.AdminUserEntity;
import com.tormeria.hospital.common.model.HospitalInfoEntity;
import com.tormeria.hospital.common.vo.AdminUserVo;
import com.tormeria.hospital.server.dao.AdminUserMapper;
import com.tormeria.hospital.server.dao.HospitalInfoMapper;
import com.tormeria.hospital.server.service.AdminUserService;
import com.tormeria.pushmsg.client.SendCommonMsgClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AdminUserServiceImpl implements AdminUserService {

	private static final Logger log = LoggerFactory.getLogger(AdminUserServiceImpl.class);

	@Autowired
	private AdminUserMapper adminUserMapper;

	@Autowired
	private RedisClient redisClient;

	@Autowired
	private SendCommonMsgClient sendCommonMsgClient;

	@Autowired
	private HospitalInfoMapper hospitalInfoMapper;

	@Override
	public AdminUserVo checkAdminUser(String username, String password) {

		AdminUserVo adminUser = adminUserMapper.checkAdminUserLogin(username,password,"1,2");

		// A null from the mapper means no matching login, and null is passed on to the caller.
		if (adminUser != null) {
			// The hospital row is read by the user's hospitalId so that its template can be copied
			// onto the returned value object.
			HospitalInfoEntity hospitalInfo =hospitalInfoMapper.selectByPrimaryKey(adminUser.getHospitalId());
			adminUser.setTemplate(hospitalInfo.getTemplate());
			return adminUser;
		}

		return null;
	}

	@Override
	public AdminUserEntity getAdminUserByViewId(String viewId) {
		Integer status = 1;
		return adminUserMapper.getAdminUserByViewId(viewId,status);
	}

	@Override
	public int updateToken(Long id, String token) {
		// Only id and token are set, so the selective update leaves the other columns of the row
		// as they are.
		AdminUserEntity adminUser = new AdminUserEntity();
		adminUser.setId(id);
		adminUser.setToken(token);
		return adminUserMapper.updateByPrimaryKeySelective(adminUser);

	}

	@Override
	public int saveAdminUser(AdminUserEntity adminUser) {
		return adminUserMapper.insertSelective(adminUser);
	}

	@Override
	public int sendCheckCode(String phoneNum) {
		try {
			// A Redis read that does not report SUCCEED skips both branches and ends in EXCEPTION.
			ResultInfo resultInfo = redisClient.get("admin_user_reset_password_check_code"+phoneNum);
			if (resultInfo.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
				if (resultInfo.getResult() != null) {
					// When a code is already cached, the same code is stored again with a fresh
					// 300 lifetime (60*5) and resent, so a code from an earlier SMS stays valid.
					ResultInfo setCheckCode = redisClient.set("admin_user_reset_password_check_code"+phoneNum,(String)resultInfo.getResult(),60*5);
					if (setCheckCode.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
						ResultInfo sendMsg = sendCommonMsgClient.sendChangePasswordValidateCodeMsg(phoneNum,(String)resultInfo.getResult());
						if (sendMsg.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
							return ReturnCodeEnum.SUCCEED.getValue();
						}
					}
				}  else {
					// No cached code yet, so a new one is made and must be stored before it is
					// sent; a failed store means no SMS goes out.
					String checkCode = RandomUtil.getRandom();
					ResultInfo setCheckCode = redisClient.set("admin_user_reset_password_check_code"+phoneNum,checkCode,60*5);
					if (setCheckCode.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
						ResultInfo sendMsg = sendCommonMsgClient.sendChangePasswordValidateCodeMsg(phoneNum,checkCode);
						if (sendMsg.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
							return ReturnCodeEnum.SUCCEED.getValue();
						}
					}
				}
			}
			// Reached when the Redis read, the store or the SMS send does not return SUCCEED.
			return ReturnCodeEnum.EXCEPTION.getValue();
		} catch (Exception e) {
			// Any exception, including a cast failure if the cached value is not a String, is
			// logged and mapped to EXCEPTION.
			log.error("======发送修改医院管理员密码失败======",e);
			return ReturnCodeEnum.EXCEPTION.getValue();
		}

	}

	@Override
	public int updatePassword(String phoneNum, String token, String password) {
		ResultInfo resultInfo = redisClient.get("admin_user_reset_password_token"+phoneNum);
		if (resultInfo.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
			// An expired or missing token gives a null result, and token.equals(null) is false, so
			// that case is also refused.
			if (token == null || !token.equals(resultInfo.getResult())) {
				return ReturnCodeEnum.NO_SECURITY_PERMISSION.getValue();
			} else {
				// The count of updated rows is not checked, so SUCCEED is returned even when no
				// row has this phone number.
				adminUserMapper.updatePasswordByPhone(phoneNum, password);
				return ReturnCodeEnum.SUCCEED.getValue();
			}
		}
		return ReturnCodeEnum.EXCEPTION.getValue();
	}

	@Override
	public ResultInfo checkShortMsgCode(String phoneNum, String checkCode) {
		ResultInfo resultInfo = redisClient.get("admin_user_reset_password_check_code"+phoneNum);
		if (resultInfo.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
			// A null value means no code was sent or its 60*5 lifetime has passed.
			if (resultInfo.getResult() == null) {
				log.info("======校验验证码,验证码已过期======");
				return new ResultInfo(ReturnCodeEnum.NO_DATA_PERMISSION.getValue(), "验证码错误", null);
			}

			// A null checkCode never equals the cached string, so it is treated as a wrong code.
			if (!resultInfo.getResult().equals(checkCode)) {
				log.info("======校验验证码,验证码错误======");
				return new ResultInfo(ReturnCodeEnum.NO_DATA_PERMISSION.getValue(), "验证码错误", null);
			} else {
				String token = UuidUtils.generateUUID();
				// The reset token lives for 60*20 = 1200, four times the check code's lifetime,
				// which leaves time for the updatePassword call.
				ResultInfo setToken = redisClient.set("admin_user_reset_password_token"+phoneNum,token,60*20);
				if (setToken.getCode() ==  ReturnCodeEnum.SUCCEED.getValue()) {
					return new ResultInfo(ReturnCodeEnum.SUCCEED.getValue(),ReturnCodeEnum.SUCCEED.getDisplay(),token);
				}
			}
		}
		// Reached when the Redis read fails or the token could not be stored.
		return new ResultInfo(ReturnCodeEnum.EXCEPTION.getValue(), ReturnCodeEnum.EXCEPTION.getDisplay(), null);
	}

	@Override
	public AdminUserEntity getAdminUserInfo(String username, String phoneNum) {
		return adminUserMapper.getAdminUserInfo(username,phoneNum, 1);
	}

}
