/*
 * Builds the query string for the generate_user request: it reads device details and app config,
 * URL-encodes the free-text fields, adds a from=noxphone marker on Nox phones, and appends the
 * session request token, a generated sign and the device and app identifiers. The result goes back
 * to the base request for sending.
 */
package com.telvovex.sdk.user.guest;

import com.telvovex.sdk.common.request.RequestData;
import com.telvovex.sdk.user.UserCenter;
import com.telvovex.sdk.utils.DeviceUtils;
import com.telvovex.sdk.utils.LogUtil;
import com.nox.client.entity.KSDeviceEntity;

import java.net.URLEncoder;

final class GuestRequest extends BaseRequest {
	private UserCenter userCenter;
	/**
	 * Both arguments are UserCenter: the first goes to the base class as noxContext, and the
	 * second supplies the app config and session read below.
	 */
	GuestRequest(UserCenter noxContext, String requestUrl,
			UserCenter userCenter) {
		super(noxContext, requestUrl);
		this.userCenter = userCenter;
	}

	@Override
	protected final String makeRequestParams(RequestData requestData) {
		KSDeviceEntity deviceEntity = DeviceUtils.getDeviceEntity(noxContext.getContext());

		String sign = DeviceUtils.generateSign();

		StringBuffer params = new StringBuffer();
		String model = deviceEntity.getModel();
		String deviceVersion = deviceEntity.getDeviceVersion();
		String versionCode = deviceEntity.getVersionCode();
		String versionName = deviceEntity.getVersionName();
		String appName = userCenter.getAppConfig().getAppName();

		// Encoding turns spaces and symbols into URL-safe text, for example model "Pixel 7"
		// becomes "Pixel+7". Null fields stay null, and StringBuffer appends them as the text
		// "null".
		try {
			if (model != null)
				model = URLEncoder.encode(model, "UTF-8");
			if (deviceVersion != null)
				deviceVersion = URLEncoder.encode(deviceVersion, "UTF-8");
			if (versionCode != null)
				versionCode = URLEncoder.encode(versionCode, "UTF-8");
			if (versionName != null)
				versionName = URLEncoder.encode(versionName, "UTF-8");
			if (appName != null)
				appName = URLEncoder.encode(appName, "UTF-8");
		} catch (Exception e) {
			// If encoding fails partway, the fields already encoded stay encoded, the rest stay
			// raw, and the request is still built.
			LogUtil.log("create guest", e.toString());
		}
		
		
		if (UserCenter.isNoxPhone())
			params.append("from=noxphone&");

		// The mac, imei, dpi and imsi values are appended without URL encoding, unlike the fields
		// above.
		params.append("request_token=")
				.append(userCenter.getUserSession().getRequestToken())
				.append("&method=generate_user").append("&sign=")
				.append(sign).append("&appId=")
				.append(userCenter.getAppConfig().getAppId()).append("&mac=")
				.append(deviceEntity.getMac()).append("&model=")
				.append(model).append("&deviceVersion=").append(deviceVersion)
				.append("&versionCode=").append(versionCode)
				.append("&versionName=").append(versionName).append("&imei=")
				.append(deviceEntity.getImei()).append("&dpi=")
				.append(deviceEntity.getDpi()).append("&imsi=")
				.append(deviceEntity.getImsi()).append("&appName=")
				.append(appName).append("&channelNum=")
				.append(userCenter.getAppConfig().getChannelNum())
				.append("&monitorToken=")
				.append(userCenter.getAppConfig().getMonitorToken())
				.append("&platform=Android");

		return params.toString();
	}

}
