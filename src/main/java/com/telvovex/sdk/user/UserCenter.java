/*
 * Holds an app's SdkConfig and one UserSession alongside the Context it inherits from SdkContext.
 * getUserSession always returns that same session object, so every holder shares its token.
 */
package com.telvovex.sdk.user;

import android.content.Context;
import android.os.Build;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.config.entity.SdkConfig;

/**
 * 用户中心：应用配置与用户会话
 */
public class UserCenter extends SdkContext {

    private final SdkConfig appConfig;
    private final UserSession userSession = new UserSession();

    public UserCenter(Context context, SdkConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
    }

    public SdkConfig getAppConfig() {
        return appConfig;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    /**
     * 设备厂商为 Nox 时视为 Nox 手机
     */
    public static boolean isNoxPhone() {
        // Calling equalsIgnoreCase on the literal means a null MANUFACTURER gives false instead of
        // throwing, and letter case does not matter.
        return "nox".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
