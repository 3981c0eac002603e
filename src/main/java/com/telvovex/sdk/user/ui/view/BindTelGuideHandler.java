/*
 * Result listener that, on each result, ignores the event and passes the dialog's current guide
 * info to the presenter; onStart does nothing.
 */
package com.telvovex.sdk.user.ui.view;

import com.telvovex.sdk.common.event.ResultEvent;
import com.telvovex.sdk.common.ui.listener.ResultListener;

final class BindTelGuideHandler implements ResultListener {

	public interface Callback {
		void onComplete();
	}

	private BindTelGuideDialog bindTelDialog;
	private BindTelPresenter presenter;

	BindTelGuideHandler(BindTelGuideDialog dialog, BindTelPresenter presenter) {
		this.bindTelDialog = dialog;
		this.presenter = presenter;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onResult(ResultEvent event) {
		// Guide info is read at the moment the result arrives, not when the handler was created.
		this.presenter.handleResult(this.bindTelDialog.guideInfo.getInfo());
	}

}
