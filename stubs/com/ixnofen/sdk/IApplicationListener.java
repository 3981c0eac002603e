package com.ixnofen.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the JZSDK host framework: the application hooks the host hands to a plug-in.
 */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
