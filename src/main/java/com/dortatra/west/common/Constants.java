package com.dortatra.west.common;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Constants {

	/**
	 * 支付方式: 13 咪咕游戏支付
	 */
	public static final String PMODE = "13";

	/**
	 * 对外版本号, the manifest's versionName
	 */
	public static final String GAME_OUTER_VERSION = "1.0";

	/**
	 * 内部版本号, the manifest's versionCode
	 */
	public static final String Game_INNER_VERSION = "1";

	/**
	 * 渠道号
	 */
	public static final String MasterRefCode = "10009";
	public static final String MinorRefCode = "13";

	public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
}
