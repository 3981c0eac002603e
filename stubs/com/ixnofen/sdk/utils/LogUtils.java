package com.ixnofen.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the JZSDK host framework: its log helper.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
