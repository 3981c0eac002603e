/*
 * Collects device details into a KSDeviceEntity, reading what the platform allows, and makes
 * random signature strings.
 */
package com.telvovex.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.nox.client.entity.KSDeviceEntity;

import java.util.UUID;

public final class DeviceUtils {

	/**
	 * Each value the platform refuses, for want of a permission or a service, stays null.
	 */
	public static KSDeviceEntity getDeviceEntity(Context context) {
		KSDeviceEntity entity = new KSDeviceEntity();
		entity.setModel(Build.MODEL);
		entity.setDeviceVersion(Build.VERSION.RELEASE);
		// densityDpi as decimal text, e.g. 480 becomes "480".
		entity.setDpi(String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
		// Each lookup sits in its own try, so one failure, logged under "device", leaves only that
		// field null and the others are still filled.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			entity.setVersionCode(String.valueOf(info.versionCode));
			entity.setVersionName(info.versionName);
		} catch (Exception e) {
			LogUtil.error("device", e.toString());
		}
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			entity.setMac(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			LogUtil.error("device", e.toString());
		}
		// If no telephony service comes back, both calls below throw and are caught, leaving imei
		// and imsi null.
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Reading the device id needs the phone-state permission; without it the
			// SecurityException is caught here.
			entity.setImei(telephony.getDeviceId());
		} catch (Exception e) {
			LogUtil.error("device", e.toString());
		}
		try {
			entity.setImsi(telephony.getSubscriberId());
		} catch (Exception e) {
			LogUtil.error("device", e.toString());
		}
		return entity;
	}

	public static String generateSign() {
		// A random UUID's text plus the current milliseconds, hashed by Md5Util, so each call
		// hashes a fresh random input.
		return Md5Util.md5OfString(UUID.randomUUID().toString() + System.currentTimeMillis());
	}
}
