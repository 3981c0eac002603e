/*
 * Android Dialog that keeps the guide info it was built with in a package-visible field for code
 * in the same package to read.
 */
package com.telvovex.sdk.user.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.telvovex.sdk.user.ui.model.BindTelGuideInfo;

/**
 * 绑定手机引导弹窗
 */
final class BindTelGuideDialog extends Dialog {

	final BindTelGuideInfo guideInfo;

	BindTelGuideDialog(Context context, BindTelGuideInfo guideInfo) {
		super(context);
		this.guideInfo = guideInfo;
	}
}
