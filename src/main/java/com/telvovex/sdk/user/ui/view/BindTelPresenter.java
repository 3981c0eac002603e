/*
 * Logs the guide info under the "bind_tel" tag, then signals completion to the callback it was
 * built with.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.utils.LogUtil;

/**
 * 处理绑定手机引导的结果
 */
final class BindTelPresenter {

	private final BindTelGuideHandler.Callback callback;

	BindTelPresenter(BindTelGuideHandler.Callback callback) {
		this.callback = callback;
	}

	final void handleResult(String info) {
		LogUtil.log("bind_tel", "guide info: " + info);
		// Runs after the log line on every call; the info string is not checked first.
		this.callback.onComplete();
	}
}
