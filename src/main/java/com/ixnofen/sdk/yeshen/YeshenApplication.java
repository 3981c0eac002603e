/*
 * Implements the application lifecycle listener by writing one debug log line per callback, tagged
 * with the simple class name; no callback keeps state or calls any other code.
 */
package com.ixnofen.sdk.yeshen;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ixnofen.sdk.IApplicationListener;

public class YeshenApplication implements IApplicationListener {

    /**
     * Derived from the class name, so renaming the class changes the tag shown in the log.
     */
    private static final String TAG = YeshenApplication.class.getSimpleName();

    @Override
    public void onProxyCreate() {
        Log.d(TAG, "onProxyCreate");
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
        Log.d(TAG, "onProxyAttachBaseContext");
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onProxyConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate");
    }
}
