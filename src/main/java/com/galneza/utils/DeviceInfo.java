/*
 * Reads device identifiers once, in the constructor, and exposes them through getters. Each read
 * that fails or yields null becomes an empty string, so no getter returns null. udid is ANDROID_ID
 * when one is available, and otherwise a value derived from build data.
 */
package com.galneza.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息：设备号、IMEI、系统id、序列号、机型和系统版本；读不到的项为空串
 */
public class DeviceInfo {

	/** 设备唯一标识，同一台设备不变 */
	private String udid;
	private String imeiId;
	/** Android系统id（ANDROID_ID） */
	private String systemId;
	private String serialId;
	/** 机型 */
	private String mobile;
	/** 系统版本 */
	private String systemInfo;

	public DeviceInfo(Context context) {
		// systemId and serialId must be set before the udid branch below, which reads both.
		systemId = readAndroidId(context);
		imeiId = readImei(context);
		serialId = Build.SERIAL == null ? "" : Build.SERIAL;
		mobile = Build.MANUFACTURER + " " + Build.MODEL;
		systemInfo = "Android " + Build.VERSION.RELEASE;
		if (!systemId.equals("")) {
			udid = systemId;
		} else {
			// 没有ANDROID_ID时由固定的设备信息生成
			String seed = Build.BRAND + Build.DEVICE + Build.MODEL + Build.FINGERPRINT + serialId;
			// A name-based UUID (version 3, MD5) of the build fields and serial, with hyphens
			// removed to leave 32 hex characters. The same build fields and serial always give the
			// same id. getBytes uses the platform default charset.
			udid = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
		}
	}

	private static String readAndroidId(Context context) {
		try {
			// A null id and any exception, such as a missing resolver, both become "".
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 没有权限或没有电话功能时为空串
	 */
	private static String readImei(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = manager.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public String getUdid() {
		return udid;
	}

	public String getImeiId() {
		return imeiId;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSerialId() {
		return serialId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSystemInfo() {
		return systemInfo;
	}
}
