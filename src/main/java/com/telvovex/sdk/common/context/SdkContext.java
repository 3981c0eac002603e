/*
 * Wraps one Android Context fixed at construction. UserCenter extends it, and DAOs and records
 * take it as their context holder.
 */
package com.telvovex.sdk.common.context;

import android.content.Context;

/**
 * SDK 运行环境，持有应用的 Context
 */
public class SdkContext {

    private final Context context;

    public SdkContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
