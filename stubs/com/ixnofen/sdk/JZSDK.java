package com.ixnofen.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixnofen.sdk.user.UserInfo;

import java.util.Arrays;

/**
 * Stand-in for the JZSDK host framework. It keeps the game's activity and the channel's params,
 * hands the activity lifecycle on to the plug-in, and tells the game each result by logging it
 * under the tag "JZSDK".
 */
public class JZSDK {

    private static final String TAG = "JZSDK";
    private static final JZSDK instance = new JZSDK();

    private Activity context;
    private SDKParams sdkParams;
    private ActivityCallbackAdapter activityCallback;

    public static JZSDK getInstance() {
        return instance;
    }

    public void init(Activity context, SDKParams params) {
        this.context = context;
        this.sdkParams = params;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void onCreate() {
        activityCallback.onCreate();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void tell(String callback, Object... args) {
        Log.i(TAG, callback + Arrays.toString(args));
    }

    public void onInitSuccess() {
        tell("onInitSuccess");
    }

    public void onInitFailed(String msg, String reason) {
        tell("onInitFailed", msg, reason);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        tell("onLoginSuccess", userInfo);
    }

    public void onLoginCancel() {
        tell("onLoginCancel");
    }

    public void onLoginFailed(String msg, String reason) {
        tell("onLoginFailed", msg, reason);
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        tell("onSwitchAccountSuccess", userInfo);
    }

    public void onSwitchAccountFailed(String msg, String reason) {
        tell("onSwitchAccountFailed", msg, reason);
    }

    public void onLogoutSuccess() {
        tell("onLogoutSuccess");
    }

    public void onLogoutFailed(String msg, String reason) {
        tell("onLogoutFailed", msg, reason);
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        tell("onPaySuccess", sdkOrderId, cpOrderId, extension);
    }

    public void onPayFailed(String orderId, String msg, String reason) {
        tell("onPayFailed", orderId, msg, reason);
    }

    public void onPayCancle(String orderId) {
        tell("onPayCancle", orderId);
    }

    public void onExitSuccess() {
        tell("onExitSuccess");
    }
}
