package com.telvovex.sdk.user.guest;

import com.telvovex.sdk.common.context.SdkContext;
import com.telvovex.sdk.common.request.RequestData;

/**
 * A request to the user service: its context, its URL and the body it builds.
 */
abstract class BaseRequest {
	protected SdkContext noxContext;
	protected String requestUrl;

	BaseRequest(SdkContext noxContext, String requestUrl) {
		this.noxContext = noxContext;
		this.requestUrl = requestUrl;
	}

	protected abstract String makeRequestParams(RequestData requestData);
}
