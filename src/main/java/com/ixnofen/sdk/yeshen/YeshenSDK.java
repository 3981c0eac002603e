/*
 * Bridges the game-facing JZSDK and JZGameManager layer to the NoxSDKPlatform channel SDK through
 * one lazily created singleton. Init starts when JZSDK calls onCreate on the adapter that initSDK
 * registers, after parseSDKParams has stored appId and appKey. The channel lifecycle calls run
 * only once isChannelInit is true. Login, switch and logout results come back through shared
 * listener fields, and a successful channel login is checked by authIxnoFenService before JZSDK
 * hears success, with isSwitchLogin choosing which JZSDK callback fires. Pay creates an order
 * through JZGameManager, reads goods data from its Base64 JSON extension, charges through
 * noxConsume and reports the outcome both to the game and to JZGameManager.
 */
package com.ixnofen.sdk.yeshen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.util.Log;

import com.telvovex.sdk.NoxSDKPlatform;
import com.telvovex.sdk.export.entity.KSAppEntity;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YeshenSDK {
    // 调试标识
    private static final boolean ISDEBUG = true;
    private static final String TAG = YeshenSDK.class.getSimpleName();



    /**
     * Set true only when the channel init listener gets status 1005, and false on its failure
     * statuses; any other status leaves it unchanged. onResume, onPause and onDestroy skip the
     * channel calls while it is false.
     */
    private boolean isChannelInit;

    public boolean isChannelInit() {
        return isChannelInit;
    }

    public void setChannelInit(boolean channelInit) {
        isChannelInit = channelInit;
    }
    /**
     * Set by switchLogin and cleared in the auth callbacks, or when the switch result is not a
     * login. While it is true, the next auth result goes to the switch-account callbacks instead of
     * the login ones.
     */
    private boolean isSwitchLogin = false;
    /**
     * Read from SDKParams in parseSDKParams and copied into KSAppEntity when channel init runs, so
     * they must be set before JZSDK calls the adapter's onCreate.
     */
    private String appId;
    private String appKey;
    private static volatile YeshenSDK instance = null;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static YeshenSDK getInstance(){
        if(null == instance){
            synchronized (YeshenSDK.class){
                if (null == instance) {
                    instance = new YeshenSDK();
                }
            }
        }

        return instance;
    }

    /**
     * ISDEBUG is a compile-time constant set to true, so every call logs at debug level under the
     * class's simple name.
     */
    private void debug(String v) {
        if (ISDEBUG) {
            Log.d(TAG, v);
        }
    }
    /**
     * 解析渠道参数
     *
     * @param params
     *            渠道参数封装类
     */
    private void parseSDKParams(SDKParams params) {
        appId=params.getString("appId");
        appKey=params.getString("appKey");
    }

    public void initSDK(Activity context, SDKParams params) {
        // Params are parsed first because the init adapter reads appId and appKey later, when
        // onCreate runs.
        parseSDKParams(params);
        initSDK(context);
    }

    /**
     * Init happens in two stages. The IxnoFen service starts first, and only when it succeeds is
     * the Nox channel initialised.
     */
    private ActivityCallbackAdapter activityCallbackAdapter = new ActivityCallbackAdapter(){
        @Override
        public void onCreate() {
            super.onCreate();
            //初始化 九尊SDK
            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String objectJson) {
                    // Nox init is posted to the main thread instead of running on the thread the
                    // IxnoFen notifier calls back on.
                    JZSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            KSAppEntity appInfo = new KSAppEntity();
                            appInfo.setAppId(appId);
                            appInfo.setAppKey(appKey);
                            NoxSDKPlatform.init(appInfo,JZSDK.getInstance().getContext(), new OnInitListener() {
                                public void finish(NoxEvent<KSAppEntity> event) {
                                    debug("初始化状态："+event.getStatus());
                                    // Statuses 1001, 1002, 1003 and 1006 fail init and 1005
                                    // succeeds; any other status changes nothing and sends no
                                    // callback to the game.
                                    switch (event.getStatus()) {
                                        case 1001:
                                        case 1002:
                                        case 1003:
                                        case 1006:
                                            // 初始化失败
                                            setChannelInit(false);
                                            LogUtils.e(TAG, "channel init failed message=>" + event.getMessage());
                                            JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                                            break;
                                        case 1005:
                                            // 注册注销消息
                                            NoxSDKPlatform.getInstance().registerLogoutListener(mOnLogoutListener);
                                            JZSDK.getInstance().onInitSuccess();
                                            setChannelInit(true);
                                            break;
                                    }
                                }
                            });
                        }
                    });

                }

                @Override
                public void onFailed() {
                    // A first-stage failure reports init failure without touching isChannelInit,
                    // so it keeps its previous value, false at start.
                    JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                }
            });

        }

        @Override
        public void onResume() {
            super.onResume();
            if (isChannelInit()) {
                NoxSDKPlatform.getInstance().noxResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (isChannelInit()) {
                NoxSDKPlatform.getInstance().noxPause();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (isChannelInit()) {
                NoxSDKPlatform.getInstance().noxDestroy();
            }
        }
    };

    public void initSDK(Activity context) {
    	debug("initSDK");

        // Only registers the adapter; no init happens until JZSDK invokes its onCreate.
        JZSDK.getInstance().setActivityCallback(activityCallbackAdapter);
    }

    /**
     * 渠道登录
     *
     */
    private OnLoginListener mOnLoginListener = new OnLoginListener(){
        @Override
        public void finish(NoxEvent<KSUserEntity> event) {
            // On an account switch that logged in, the old session's exit is reported before the
            // new login is handled. A switch that did not log in ends here.
            if (isSwitchLogin && event.getStatus() == 0) {
                JZGameManager.getInstance().reportExitGame();
            } else {
                isSwitchLogin = false;
            }
            KSUserEntity user = event.getObject();
            // ksUserEntity takes the event's object on every login result, failures included, and
            // is what switchLogin later passes to noxSwitchAccount.
            ksUserEntity=user;
            if (event.getStatus() == 0) {
                String uid = event.getObject().getUid();
                String accessToken = event.getObject().getAccessToken();
                Map<String,String> parms = new HashMap<>();
                try {
                    // Status 0 is success: uid and accessToken are URL-encoded as UTF-8 before
                    // auth, so a token such as a+b is sent as a%2Bb.
                    parms.put("uid", URLEncoder.encode(uid, "utf-8"));
                    parms.put("accessToken", URLEncoder.encode(accessToken, "utf-8"));
                    loginAuthService(JZSDK.getInstance().getContext(),parms);
                } catch (UnsupportedEncodingException e) {
                    // Java requires every runtime to support UTF-8, so this catch is not expected
                    // to run; if it did, no login callback would reach the game.
                    e.printStackTrace();
                }
            } else if (event.getStatus() == 1116) {
                debug("登录取消,状态码：" + event.getStatus() + "," + (user == null ? "" : user.toString()));
                // Status 1116 is reported to the game as a cancel, not a failure.
                JZSDK.getInstance().onLoginCancel();
            } else if (event.getStatus() == 1003) {
                // Statuses 1003, 1004 and 1006 are only logged, and the game receives no login
                // callback for them.
                debug("未初始化,状态码：" + event.getStatus() + "," + (user == null ? "" : user.toString()));
            }else if (event.getStatus() == 1004) {
                debug("正在初始化中,状态码：" + event.getStatus() + "," + (user == null ? "" : user.toString()));
            } else if (event.getStatus() == 1006) {
                debug("初始化失败,状态码：" + event.getStatus() + "," + (user == null ? "" : user.toString()));
            }else {
                debug("状态码：" + event.getStatus()+",msg:"+event.getMessage() + ",obj:" + (user == null ? "" : user.toString()));
                // Any status not handled above is reported to the game as a login failure.
                JZSDK.getInstance().onLoginFailed("登录失败", "channel login failed !!!");
            }
        }
    };

    /**
     * A successful channel login counts only after the IxnoFen server authenticates uid and
     * accessToken. The game hears the result from this callback.
     */
    private void loginAuthService(Activity activity,Map<String,String> parms) {
        JZGameManager.getInstance().authIxnoFenService(activity,parms, new AuthLoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                debug("authIxnoFenService onSuccess");
                // A null userInfo goes to onLoginFailed whether or not a switch is in progress.
                if(userInfo == null) {
                    debug("userinfo null");
                    JZSDK.getInstance().onLoginFailed("userinfo null","");
                }else{
                    if (isSwitchLogin) {
                        JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
                        // Clearing the flag after the switch callback lets later logins report
                        // through onLoginSuccess again.
                        isSwitchLogin = false;
                        return;
                    }
                    JZSDK.getInstance().onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(int code, Throwable t) {
                debug("authIxnoFenService onFailure");
                t.printStackTrace();
                // An auth failure during a switch goes to onSwitchAccountFailed and clears the
                // flag; otherwise it is a plain login failure.
                if (isSwitchLogin) {
                    JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "服务器返回异常");
                    isSwitchLogin = false;
                    return;
                }
                JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");

            }
        });
    }

    void login(Activity context) {
        // The result arrives in mOnLoginListener, which runs server auth and only then calls back
        // into JZSDK.
        NoxSDKPlatform.getInstance().noxLogin(mOnLoginListener);
    }

    private OnLogoutListener mOnLogoutListener = new OnLogoutListener(){

        @Override
        public void finish(NoxEvent<KSUserEntity> noxEvent) {
            // Status 0 reports the exit to JZGameManager before telling the game; 1001, 1002, 1003
            // and 1202 report a logout failure, and any other status is ignored.
            switch (noxEvent.getStatus()) {
                case 0://注销成功
                    JZGameManager.getInstance().reportExitGame();
                    JZSDK.getInstance().onLogoutSuccess();
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 1202:
                    JZSDK.getInstance().onLogoutFailed("注销失败", "channel logout failed !!!");
                    break;
            }

        }
    };
    void logout(){
        NoxSDKPlatform.getInstance().noxLogout(mOnLogoutListener);
    }

    /**
     * Null until the first login result arrives.
     */
    private KSUserEntity ksUserEntity;
    void switchLogin(Activity context){
        // The flag must be set before the switch call so that mOnLoginListener and the auth
        // callbacks send the result to the switch-account callbacks.
        isSwitchLogin = true;
        NoxSDKPlatform.getInstance().noxSwitchAccount(ksUserEntity,mOnLoginListener);
    }

    /**
     * Role data passed to every noxConsume call; it stays null until setKsUserRoleEntity is
     * called.
     */
    private KSUserRoleEntity ksUserRoleEntity;
    void pay(final Activity context , final PayParams params) {
        JZGameManager.getInstance().createOrderId(context, params, new CreateOrderIdNotifier() {

            @Override
            public void onSuccess(final JZOrder jzOrder) {
                // With no extension there is no channel order data, so the pay fails with the
                // game's own order id from PayParams.
                if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "返回参数空");

                } else {
                    // The extension holds a Base64-encoded JSON object, and the decoded bytes
                    // become a string in the platform's default charset.
                    String decode = new String(Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));
                    if(decode == null || "".equals(decode)){
                        JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "参数解密失败");
                    }else{
                        debug("pay onSuccess json=" + decode);
                        String goodsTitle = "";
                        String goodsOrderId = "";
                        String privateInfo = "";
                        long orderCoin = 0L;
                        String notifyUrl = "";
                        String goodsDesc = "";
                        JSONObject jsonObject = null;
                        // jsonObject is null if the decoded text does not parse as a JSON object
                        // or a key is missing, and the order then fails.
                        try {
                            jsonObject = new JSONObject(decode);
                            goodsTitle = jsonObject.getString("goodsTitle");
                            goodsOrderId = jsonObject.getString("goodsOrderId");
                            privateInfo = jsonObject.getString("privateInfo");
                            orderCoin = jsonObject.getLong("orderCoin");
                            notifyUrl = jsonObject.getString("notifyUrl");
                            goodsDesc = jsonObject.getString("goodsDesc");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObject = null;
                        }
                        if(jsonObject == null){
                            debug("pay json == null");
                            // This failure passes empty title and message strings, unlike the
                            // other pay failures.
                            JZSDK.getInstance().onPayFailed(params.getOrderID(), "", "");
                        }else{

                            KSConsumeEntity ksConsumeEntity = new KSConsumeEntity();
                            ksConsumeEntity.setGoodsTitle(goodsTitle); // 商品名称
                            ksConsumeEntity.setGoodsOrderId(goodsOrderId); // 商品订单号
                            ksConsumeEntity.setPrivateInfo(privateInfo);// 扩展配合notifyUrl的渠道扩展回调字段
                            ksConsumeEntity.setOrderCoin(orderCoin);// 商品币数
                            ksConsumeEntity.setNotifyUrl(notifyUrl);// 渠道回调地址
                            ksConsumeEntity.setGoodsDesc(goodsDesc);// 描述
                            //支付请求
                            NoxSDKPlatform.getInstance().noxConsume(ksConsumeEntity, ksUserRoleEntity, new OnConsumeListener() {
                                @Override
                                public void finish(NoxEvent<KSConsumeEntity> event) {
                                    // The pay state sent to IxnoFen is "2" for success, "1" for
                                    // failure and "3" for cancel. Any other status sends nothing.
                                    switch (event.getStatus()) {
                                        // Once the channel answers, callbacks identify the order
                                        // by jzOrder's cp_orderid, with sdk_orderid added for
                                        // success, instead of the PayParams order id used by the
                                        // earlier failures.
                                        case 0:
                                            //支付成功
                                            JZSDK.getInstance().onPaySuccess(jzOrder.getSdk_orderid(), jzOrder.getCp_orderid(), params.getExtension());
                                            JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"2");
                                            break;
                                        case 1001:
                                        case 1002:
                                        case 1003:
                                        case 1503:
                                            //支付失败
                                            JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "");
                                            JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"1");
                                            break;
                                        case 1509:
                                            //支付取消
                                            JZSDK.getInstance().onPayCancle(jzOrder.getCp_orderid());
                                            JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(),"3");
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, Throwable t) {
                debug("pay onFailed");
                t.printStackTrace();
                // Order creation failed before the channel was reached, so nothing goes to
                // reportPayState.
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "创建订单失败");
            }
        });
    }

    void exit(Activity context) {
        NoxSDKPlatform.getInstance()
                .noxExit(new OnExitListener() {
                    @Override
                    public void finish(NoxEvent<KSAppEntity> event) {
                        // Status 4101 ends silently, 4102 asks the player through a dialog before
                        // reporting exit, and 0 reports exit at once; any other status does
                        // nothing.
                        if (event.getStatus() == 4101) {
                            return;
                        }
                        if (event.getStatus() == 4102) {
                            // The dialog is built on the Activity passed to exit, which must still
                            // be showing when the channel answers.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("退出游戏");
                            builder.setMessage("是否退出游戏？");
                            // Back or an outside touch dismisses the dialog like the cancel
                            // button, so the game keeps running and gets no exit callback.
                            builder.setCancelable(true);
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            JZGameManager.getInstance().reportExitGame();
                                            JZSDK.getInstance().onExitSuccess();
                                        }
                                    });

                            builder.setNeutralButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            // Cancel only closes the dialog; neither JZGameManager
                                            // nor the game is told anything.
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                        } else if (event.getStatus() == 0) {
                            JZGameManager.getInstance().reportExitGame();
                            JZSDK.getInstance().onExitSuccess();
                        }
                    }
                });
    }

    /**
     * Must be called before pay for the consume request to carry role data.
     */
    void setKsUserRoleEntity(KSUserRoleEntity ksUserRoleEntity) {
        this.ksUserRoleEntity = ksUserRoleEntity;
    }
}
