/*
 * Adapts the generic pay interface to the Yeshen SDK singleton: pay hands the stored activity and
 * the parameters straight through, every method name counts as supported, and no order extension
 * is supplied.
 */
package com.ixnofen.sdk.yeshen;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class YeshenPay implements IPay {

    Activity activity;

    public YeshenPay(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(PayParams data) {
        YeshenSDK.getInstance().pay(activity,data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
