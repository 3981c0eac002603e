package com.telvovex.sdk;

import android.content.Context;
import android.util.Log;

import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK. No service is reached: each call is logged
 * under the tag "NoxSDKPlatform" and answered at once to the listener passed in. Sign-in succeeds
 * with a user made here; billing always answers unpaid (1503).
 */
public class NoxSDKPlatform {

    private static final String TAG = "NoxSDKPlatform";
    private static final NoxSDKPlatform instance = new NoxSDKPlatform();

    private OnLogoutListener logoutListener;
    private Integer nextStatus;
    private Object nextObject;
    private int userCount;

    public static NoxSDKPlatform getInstance() {
        return instance;
    }

    public static void init(KSAppEntity app, Context context, OnInitListener listener) {
        boolean keys = app.getAppId() != null && !app.getAppId().isEmpty()
                && app.getAppKey() != null && !app.getAppKey().isEmpty();
        Log.i(TAG, "init appId=" + app.getAppId());
        listener.finish(new NoxEvent<>(keys ? 1005 : 1006, keys ? "init success" : "appId and appKey are required", app));
    }

    /**
     * Stand-in only: the next answer has this status and, where not null, this object.
     */
    public void answerNext(int status, Object object) {
        nextStatus = status;
        nextObject = object;
    }

    @SuppressWarnings("unchecked")
    private <T> NoxEvent<T> answer(int status, T object) {
        if (nextStatus != null) {
            status = nextStatus;
            if (nextObject != null) {
                object = (T) nextObject;
            }
            nextStatus = null;
            nextObject = null;
        }
        return new NoxEvent<>(status, "status " + status, object);
    }

    private KSUserEntity newUser() {
        KSUserEntity user = new KSUserEntity();
        user.setUid(String.valueOf(10000 + ++userCount));
        user.setAccessToken(UUID.randomUUID().toString());
        return user;
    }

    public void registerLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void noxResume() {
        Log.i(TAG, "noxResume");
    }

    public void noxPause() {
        Log.i(TAG, "noxPause");
    }

    public void noxDestroy() {
        Log.i(TAG, "noxDestroy");
    }

    public void noxLogin(OnLoginListener listener) {
        NoxEvent<KSUserEntity> event = answer(0, newUser());
        Log.i(TAG, "noxLogin uid=" + (event.getObject() == null ? null : event.getObject().getUid()));
        listener.finish(event);
    }

    public void noxSwitchAccount(KSUserEntity current, OnLoginListener listener) {
        NoxEvent<KSUserEntity> event = answer(0, newUser());
        Log.i(TAG, "noxSwitchAccount from uid=" + (current == null ? null : current.getUid())
                + " to uid=" + (event.getObject() == null ? null : event.getObject().getUid()));
        listener.finish(event);
    }

    public void noxLogout(OnLogoutListener listener) {
        Log.i(TAG, "noxLogout");
        listener.finish(answer(0, (KSUserEntity) null));
    }

    public void noxExit(OnExitListener listener) {
        Log.i(TAG, "noxExit");
        listener.finish(answer(0, (KSAppEntity) null));
    }

    public void noxCreateRole(KSUserRoleEntity role, OnCreateRoleListener listener) {
        Log.i(TAG, "noxCreateRole roleId=" + role.getRoleId());
        listener.finish(answer(0, role));
    }

    public void noxEntryGame(KSUserRoleEntity role, OnEntryListener listener) {
        Log.i(TAG, "noxEntryGame roleId=" + role.getRoleId());
        listener.finish(answer(0, role));
    }

    public void noxConsume(KSConsumeEntity consume, KSUserRoleEntity role, OnConsumeListener listener) {
        Log.i(TAG, "noxConsume goodsOrderId=" + consume.getGoodsOrderId() + " orderCoin=" + consume.getOrderCoin()
                + " roleId=" + (role == null ? null : role.getRoleId()));
        listener.finish(answer(1503, consume));
    }
}
