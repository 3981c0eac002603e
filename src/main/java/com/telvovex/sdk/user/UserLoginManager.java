/*
 * Applies the outcome of a stored login request to the local user store through UserDao.
 */
package com.telvovex.sdk.user;

import com.telvovex.sdk.common.result.BaseResult;
import com.telvovex.sdk.config.entity.SdkConfig;
import com.telvovex.sdk.user.db.UserDao;
import com.telvovex.sdk.utils.LogUtil;
import com.nox.client.entity.KSUserEntity;

/**
 * 用户登录结果统一处理
 */
public final class UserLoginManager {

    private final UserDao userDao;

    public UserLoginManager(UserDao userDao) {
        this.userDao = userDao;
    }

    /**
     * 结果由保存的请求决定：结果码 0 时保存其中的用户，其余记录日志
     */
    static void handleUserResult(UserLoginManager owner, BaseResult request, SdkConfig config) {
        // Only code 0 counts as success. The request data must then be a KSUserEntity or null,
        // since it is cast before insertUser.
        if (request.getCode() == 0) {
            owner.userDao.insertUser((KSUserEntity) request.getData());
        } else {
            // Any other code is only logged and nothing is written; UserResultCallbackTest checks
            // this with code 5.
            LogUtil.error("user_login", "app " + config.getAppId() + " request failed, code=" + request.getCode());
        }
    }
}
