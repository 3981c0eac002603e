/*
 * Thin wrappers over android.util.Log at debug and error level; the tests read these lines back by
 * tag through ShadowLog.
 */
package com.telvovex.sdk.utils;

import android.util.Log;

public final class LogUtil {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
