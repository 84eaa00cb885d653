/*
 * Reads device, SIM and clock-setting details. Each telephony read goes through
 * getTelephonyManager and notNull. A null answer, or a thrown exception such as a missing phone
 * permission, yields an empty string instead.
 */
package com.ixnoza.game.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class CommUtils {

	public static String getDeviceName() {
		// An unset model reads as an empty string.
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getDeviceId(Context context) {
		try {
			return notNull(getTelephonyManager(context).getDeviceId());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 获取IMSI
	 */
	public static String getSimId(Context context) {
		try {
			return notNull(getTelephonyManager(context).getSubscriberId());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getPhoneNo(Context context) {
		try {
			return notNull(getTelephonyManager(context).getLine1Number());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 系统是否自动同步时间: 1 是, 0 否
	 */
	public static int getSystemTimeAutoFlag(Context context) {
		// An unset AUTO_TIME falls back to 0, and any stored value other than 1 also maps to 0.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1 ? 1 : 0;
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String notNull(String value) {
		return value == null ? "" : value;
	}
}
