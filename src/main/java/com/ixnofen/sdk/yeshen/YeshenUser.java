/*
 * Connects the JZUserAdapter user interface to the channel by forwarding login, logout, exit and
 * account switching to the YeshenSDK singleton, passing the Activity kept from construction where
 * the call takes one.
 */
package com.ixnofen.sdk.yeshen;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

/**
 * 渠道SDK用户功能实现
 *
 * 继承用户接口具体功能请见
 * @see com.ixnofen.sdk.JZUserAdapter
 *
 */
public class YeshenUser extends JZUserAdapter{
    private Activity context;
    public YeshenUser(Activity c){
        context = c;
        // Constructing the adapter registers YeshenSDK's init adapter with the shared SDKParams;
        // channel init still waits for JZSDK's onCreate.
        YeshenSDK.getInstance().initSDK(context,JZSDK.getInstance().getSDKParams());
    }

    /**
     * 渠道登录
     */
    @Override
    public void login() {
        YeshenSDK.getInstance().login(context);
    }

    @Override
    public void logout() {
        YeshenSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        YeshenSDK.getInstance().exit(context);
    }

    @Override
    public void switchLogin() {
        YeshenSDK.getInstance().switchLogin(context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods,methodName);
    }

    /**
     * isSupportMethod matches method names exactly against this list of four.
     */
    private String[] supportedMethods = { "login", "switchLogin", "exit", "logout", };
}
