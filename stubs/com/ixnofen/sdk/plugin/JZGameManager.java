package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the JZSDK host framework's server calls. Each call is logged under the tag
 * "JZGameManager" and answered at once.
 */
public class JZGameManager {

    private static final String TAG = "JZGameManager";
    private static final JZGameManager instance = new JZGameManager();

    public static JZGameManager getInstance() {
        return instance;
    }

    public void initService(JzInitNotifier notifier) {
        Log.i(TAG, "initService");
        notifier.onSuccess("{}");
    }

    public void authIxnoFenService(Activity activity, Map<String, String> params, AuthLoginNotifier notifier) {
        String uid = params.get("uid");
        String accessToken = params.get("accessToken");
        Log.i(TAG, "authIxnoFenService uid=" + uid);
        if (uid == null || uid.isEmpty() || accessToken == null || accessToken.isEmpty()) {
            notifier.onFailed(401, new IllegalArgumentException("uid and accessToken are required"));
        } else {
            notifier.onSuccess(new UserInfo(uid, accessToken));
        }
    }

    public void createOrderId(Activity activity, PayParams params, CreateOrderIdNotifier notifier) {
        Log.i(TAG, "createOrderId orderID=" + params.getOrderID() + " price=" + params.getPrice());
        if (params.getPrice() <= 0) {
            notifier.onFailed(400, new IllegalArgumentException("price must be above 0"));
            return;
        }
        String sdkOrderId = UUID.randomUUID().toString().replace("-", "");
        String notifyUrl = JZSDK.getInstance().getSDKParams().getString("notifyUrl");
        try {
            JSONObject json = new JSONObject();
            json.put("goodsTitle", params.getProductName());
            json.put("goodsOrderId", sdkOrderId);
            json.put("privateInfo", params.getExtension());
            json.put("orderCoin", params.getPrice());
            json.put("notifyUrl", notifyUrl == null ? "" : notifyUrl);
            json.put("goodsDesc", params.getProductDesc());
            String extension = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
            notifier.onSuccess(new JZOrder(sdkOrderId, params.getOrderID(), extension));
        } catch (JSONException e) {
            notifier.onFailed(500, e);
        }
    }

    public void reportPayState(String sdkOrderId, String state) {
        Log.i(TAG, "reportPayState " + sdkOrderId + " " + state);
    }

    public void reportExitGame() {
        Log.i(TAG, "reportExitGame");
    }

    public void uploadRoleInfo(RoleInfo role) {
        Log.i(TAG, "uploadRoleInfo roleId=" + role.getGameRoleID() + " type=" + role.getRoletype());
    }
}
