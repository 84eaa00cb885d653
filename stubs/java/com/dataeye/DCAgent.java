/*
 * Stand-in for the DataEye analytics SDK: the members the game calls, doing nothing.
 */
package com.dataeye;

import android.content.Context;

public class DCAgent {

	public static void initConfig(Context context, String channelId) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setReportMode(int mode) {
	}

	public static void setChannelConfig(int config) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcessOrExit() {
	}
}
