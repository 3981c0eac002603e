/*
 * Tests each plug-in job under Robolectric. Each test starts the host as it normally would,
 * scripts the channel's next answer with NoxSDKPlatform.answerNext, and reads the results back
 * from log lines grouped by tag. start() builds a fresh activity, initializes JZSDK, creates the
 * YeshenUser plug-in and runs onCreate; log() and last() read ShadowLog. A call made after a
 * scripted one goes back to the default outcome, as the switch-account test shows. Tests that
 * check for missing lines call ShadowLog.clear first so earlier lines do not count.
 */
package com.ixnofen.sdk.yeshen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.nox.client.entity.KSUserEntity;
import com.telvovex.sdk.NoxSDKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plug-in's jobs, started as the host starts them; results are read from the log tags of the
 * host (JZSDK, JZGameManager) and channel (NoxSDKPlatform) stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class YeshenPluginTest {

    private YeshenUser user;
    private Activity activity;

    /**
     * appKey is passed through so a test can make init fail: an empty key gives onInitFailed.
     */
    private void start(String appKey) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<>();
        params.put("appId", "app-1");
        params.put("appKey", appKey);
        JZSDK.getInstance().init(activity, new SDKParams(params));
        user = new YeshenUser(activity);
        // onCreate comes after the plug-in is built, and idle lets posted work finish before the
        // test acts.
        JZSDK.getInstance().onCreate();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages logged under the tag, oldest first.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last(String tag) {
        List<String> messages = log(tag);
        // null when nothing was logged under the tag; the exit test relies on this to prove no
        // callback reached JZSDK.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Only uid and token are set. With an empty token, a login answered with this entity fails on
     * the server step.
     */
    private static KSUserEntity channelUser(String uid, String token) {
        KSUserEntity entity = new KSUserEntity();
        entity.setUid(uid);
        entity.setAccessToken(token);
        return entity;
    }

    /**
     * Price 6 matches the orderCoin=6 that reportedOrder expects; price 0 makes order creation
     * fail.
     */
    private static PayParams order(int price) {
        PayParams params = new PayParams();
        params.setOrderID("cp-1");
        params.setPrice(price);
        params.setProductName("gems");
        params.setProductDesc("60 gems");
        params.setExtension("ext");
        return params;
    }

    /**
     * Type "1" leads to noxCreateRole and "2" to noxEntryGame in the role test.
     */
    private static RoleInfo role(String id, String type) {
        RoleInfo role = new RoleInfo();
        role.setGameRoleID(id);
        role.setRoleCreateTime("1700000000");
        role.setRoletype(type);
        return role;
    }

    /** The sdk order id of the last pay, checked against the id that noxConsume got. */
    private static String reportedOrder(String state) {
        // The host line has the form "reportPayState <sdkOrderId> <state>", so "reportPayState a1
        // 2" yields "a1" after state "2" is checked.
        String[] report = last("JZGameManager").split(" ");
        assertEquals("reportPayState", report[0]);
        assertEquals(state, report[2]);
        // The trailing space after orderCoin=6 keeps orderCoin=60 from matching. The channel must
        // have consumed the same sdk order id the host reported.
        assertTrue(last("NoxSDKPlatform").startsWith("noxConsume goodsOrderId=" + report[1] + " orderCoin=6 "));
        return report[1];
    }

    @Test
    public void initSucceedsThenLifecycleReachesChannel() {
        start("key-1");
        assertEquals("onInitSuccess[]", last("JZSDK"));
        JZSDK.getInstance().onResume();
        JZSDK.getInstance().onPause();
        JZSDK.getInstance().onDestroy();
        List<String> channel = log("NoxSDKPlatform");
        // Only the last three channel lines are compared, so any earlier ones do not matter.
        assertEquals(List.of("noxResume", "noxPause", "noxDestroy"), channel.subList(channel.size() - 3, channel.size()));
    }

    @Test
    public void initFailsWithoutAppKeyAndLifecycleStaysOff() {
        start("");
        // Exactly one host callback is logged, the failure.
        assertEquals(List.of("onInitFailed[初始化失败, init failed !!!]"), log("JZSDK"));
        JZSDK.getInstance().onResume();
        // After a failed init, lifecycle calls do not reach the channel.
        assertFalse(log("NoxSDKPlatform").contains("noxResume"));
    }

    @Test
    public void loginIsAuthenticatedThenReported() {
        start("key-1");
        user.login();
        // The uid is taken from the channel's login line and must be the same one sent to
        // authentication and returned in the login callback.
        String uid = last("NoxSDKPlatform").replace("noxLogin uid=", "");
        assertEquals("authIxnoFenService uid=" + uid, last("JZGameManager"));
        assertTrue(last("JZSDK").startsWith("onLoginSuccess[UserInfo{uid=" + uid + ", token="));
    }

    @Test
    public void loginCancelAndFailures() {
        start("key-1");
        // 1116 ends in onLoginCancel, while 1100 further down ends in the channel failure message.
        NoxSDKPlatform.getInstance().answerNext(1116, null);
        user.login();
        assertEquals("onLoginCancel[]", last("JZSDK"));

        // A channel success (0) with an empty token still ends in onLoginFailed.
        NoxSDKPlatform.getInstance().answerNext(0, channelUser("u-1", ""));
        user.login();
        assertEquals("onLoginFailed[登录失败, 服务器返回异常]", last("JZSDK"));

        NoxSDKPlatform.getInstance().answerNext(1100, null);
        user.login();
        assertEquals("onLoginFailed[登录失败, channel login failed !!!]", last("JZSDK"));
    }

    @Test
    public void switchAccountReportsExitThenLaterLoginsAreNormal() {
        start("key-1");
        user.login();
        user.switchLogin();
        List<String> host = log("JZGameManager");
        // The exit is reported just before the last host line, so switching reports leaving the
        // old account first.
        assertEquals("reportExitGame", host.get(host.size() - 2));
        assertTrue(last("JZSDK").startsWith("onSwitchAccountSuccess[UserInfo{uid="));
        // After a switch, a plain login is reported as onLoginSuccess, not as another switch.
        user.login();
        assertTrue(last("JZSDK").startsWith("onLoginSuccess["));

        NoxSDKPlatform.getInstance().answerNext(0, channelUser("u-2", ""));
        user.switchLogin();
        assertEquals("onSwitchAccountFailed[切换账号失败, 服务器返回异常]", last("JZSDK"));
        user.login();
        assertTrue(last("JZSDK").startsWith("onLoginSuccess["));

        // Cleared so reportExitGame lines from the earlier switches cannot satisfy the check; a
        // cancelled switch must report no exit.
        ShadowLog.clear();
        NoxSDKPlatform.getInstance().answerNext(1116, null);
        user.switchLogin();
        assertFalse(log("JZGameManager").contains("reportExitGame"));
        user.login();
        assertTrue(last("JZSDK").startsWith("onLoginSuccess["));
    }

    @Test
    public void logoutReportsExitOrFails() {
        start("key-1");
        user.logout();
        assertEquals("reportExitGame", last("JZGameManager"));
        assertEquals("onLogoutSuccess[]", last("JZSDK"));

        // 1202 makes the channel logout fail, and the host gets onLogoutFailed.
        NoxSDKPlatform.getInstance().answerNext(1202, null);
        user.logout();
        assertEquals("onLogoutFailed[注销失败, channel logout failed !!!]", last("JZSDK"));
    }

    @Test
    public void exitByStatusAndConfirmDialog() {
        start("key-1");
        user.exit();
        assertEquals("reportExitGame", last("JZGameManager"));
        assertEquals("onExitSuccess[]", last("JZSDK"));

        // Cleared so last("JZSDK") sees only callbacks made from here on.
        ShadowLog.clear();
        // 4101 ends with no host callback at all.
        NoxSDKPlatform.getInstance().answerNext(4101, null);
        user.exit();
        assertNull(last("JZSDK"));

        // 4102 shows a confirm dialog. The neutral button ends without a callback, and the
        // positive button below ends in onExitSuccess.
        NoxSDKPlatform.getInstance().answerNext(4102, null);
        user.exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs whatever the click posted before the check.
        idle();
        assertNull(last("JZSDK"));

        NoxSDKPlatform.getInstance().answerNext(4102, null);
        user.exit();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("onExitSuccess[]", last("JZSDK"));
    }

    @Test
    public void payUnpaidFailsAndIsReported() {
        start("key-1");
        new YeshenPay(activity).pay(order(6));
        // With no scripted answer, the pay is reported with state "1" and fails with an empty
        // reason.
        reportedOrder("1");
        assertEquals("onPayFailed[cp-1, 支付失败, ]", last("JZSDK"));
    }

    @Test
    public void payPaidCancelledAndOrderFailure() {
        start("key-1");
        YeshenPay pay = new YeshenPay(activity);
        // Answer 0 gives state "2" and onPaySuccess with the sdk order id, the game's order id and
        // the extension.
        NoxSDKPlatform.getInstance().answerNext(0, null);
        pay.pay(order(6));
        assertEquals("onPaySuccess[" + reportedOrder("2") + ", cp-1, ext]", last("JZSDK"));

        // 1509 gives state "3" and onPayCancle.
        NoxSDKPlatform.getInstance().answerNext(1509, null);
        pay.pay(order(6));
        reportedOrder("3");
        assertEquals("onPayCancle[cp-1]", last("JZSDK"));

        // Price 0 fails with the create-order message.
        pay.pay(order(0));
        assertEquals("onPayFailed[cp-1, 支付失败, 创建订单失败]", last("JZSDK"));
    }

    @Test
    public void submittedRoleIsCreatedOrEnteredThenUsedForPay() {
        start("key-1");
        YeshenRole roles = new YeshenRole(activity);
        roles.submitGameRoleInfo(role("r-1", "1"));
        // The channel gets a create call for type "1", and the host upload repeats the role id and
        // type.
        assertEquals("noxCreateRole roleId=r-1", last("NoxSDKPlatform"));
        assertEquals("uploadRoleInfo roleId=r-1 type=1", last("JZGameManager"));

        roles.submitGameRoleInfo(role("r-2", "2"));
        assertEquals("noxEntryGame roleId=r-2", last("NoxSDKPlatform"));
        assertEquals("uploadRoleInfo roleId=r-2 type=2", last("JZGameManager"));

        // The pay carries the most recently submitted role id.
        new YeshenPay(activity).pay(order(6));
        assertTrue(last("NoxSDKPlatform").endsWith(" roleId=r-2"));
    }

    @Test
    public void applicationHooksLogAndSupportedMethods() {
        // The application hooks run without start() and with null arguments; each only logs its
        // own name under the YeshenApplication tag, in call order.
        YeshenApplication application = new YeshenApplication();
        application.onProxyAttachBaseContext(null);
        application.onProxyCreate();
        application.onProxyConfigurationChanged(null);
        application.onTerminate();
        assertEquals(List.of("onProxyAttachBaseContext", "onProxyCreate", "onProxyConfigurationChanged", "onTerminate"),
                log("YeshenApplication"));

        start("key-1");
        // The user plug-in accepts switchLogin but not pay, the pay plug-in accepts any name, and
        // the role plug-in accepts submitGameRoleInfo but not login.
        assertTrue(user.isSupportMethod("switchLogin"));
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(new YeshenPay(activity).isSupportMethod("anything"));
        YeshenRole roles = new YeshenRole(activity);
        assertTrue(roles.isSupportMethod("submitGameRoleInfo"));
        assertFalse(roles.isSupportMethod("login"));
    }
}
