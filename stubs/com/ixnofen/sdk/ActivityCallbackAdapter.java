package com.ixnofen.sdk;

/**
 * Stand-in for the JZSDK host framework: the activity lifecycle that the host hands on to a
 * plug-in. Each hook does nothing here.
 */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
