/*
 * Runs the whole plug-in flow once under Robolectric and prints what happens. It starts a test
 * activity, initializes JZSDK with app parameters, drives the YeshenApplication proxy hooks,
 * builds the user, pay and role plug-ins, and then calls JZSDK.onCreate. It then plays one game
 * session in order: login, role submission, a payment, logout and exit, ending with onTerminate.
 * After each step idle() drains the main looper, so work posted there finishes before the next
 * call. Every result shows up only as log lines.
 */
package com.ixnofen.sdk.yeshen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: plays the host (JZSDK) that loads the plug-in, then a game that uses it. It asserts
 * nothing; the log shows each callback and report. Run it with mvn -B test -Dtest=YeshenExample.
 */
@RunWith(RobolectricTestRunner.class)
public class YeshenExample {

    @Test
    public void run() {
        // Sends every android.util.Log line to standard output, which is the only output this run
        // has.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The host's part
        Map<String, String> params = new HashMap<>();
        params.put("appId", "example-app");
        params.put("appKey", "example-key");
        params.put("notifyUrl", "http://localhost:8080/notify");
        // init comes before the plug-ins are built and onCreate comes after them, the same order
        // YeshenPluginTest.start uses.
        JZSDK.getInstance().init(activity, new SDKParams(params));
        YeshenApplication application = new YeshenApplication();
        application.onProxyAttachBaseContext(activity);
        application.onProxyCreate();
        application.onProxyConfigurationChanged(activity.getResources().getConfiguration());
        YeshenUser user = new YeshenUser(activity);
        YeshenPay pay = new YeshenPay(activity);
        YeshenRole role = new YeshenRole(activity);
        JZSDK.getInstance().onCreate();
        idle();

        // The game's part
        user.login();
        idle();
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerID("1");
        roleInfo.setServerName("S1");
        roleInfo.setGameRoleID("role-1");
        roleInfo.setGameRoleName("Hero");
        roleInfo.setGameRoleLevel("1");
        // Creation time in whole seconds: the milliseconds are divided by 1000 with integer
        // division, so 5999 ms becomes "5".
        roleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
        roleInfo.setRoletype("1");
        role.submitGameRoleInfo(roleInfo);
        idle();
        PayParams order = new PayParams();
        order.setOrderID("cp-order-1");
        order.setPrice(6);
        order.setProductName("60 gems");
        order.setProductDesc("a pack of gems");
        order.setExtension("game-extension");
        pay.pay(order);
        idle();
        user.logout();
        idle();
        user.exit();
        idle();
        application.onTerminate();
    }

    /**
     * Runs every task queued on Robolectric's main looper, so any work posted there during the
     * previous step has run before the next one starts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
