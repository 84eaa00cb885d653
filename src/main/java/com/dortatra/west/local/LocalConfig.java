/*
 * Keeps the table of goods the game sells and starts the statistics agent. PayManager looks each
 * purchase up in goodsMap, so initGoods must run before any purchase, or every id is reported
 * failed.
 */
package com.dortatra.west.local;

import android.content.Context;

import com.dataeye.DCAgent;
import com.dortatra.west.common.Constants;
import com.ixnoza.game.common.mode.GoodsItem;

import java.util.HashMap;

public class LocalConfig {

	/**
	 * 游戏出售的商品id
	 */
	private static final int[] GOODS_IDS = { 1001, 1020, 1021, 1022, 1023, 1024, 1025, 1027, 1030,
			1031, 1033, 1034, 1035, 1036, 1037, 1038, 1039, 1040, 1041, 1042, 1043 };

	public static HashMap<Integer, GoodsItem> goodsMap = new HashMap<Integer, GoodsItem>();

	/**
	 * 初始化商品信息
	 */
	public static void initGoods() {
		// Clearing first means repeat calls rebuild the same 21 entries instead of adding to them.
		goodsMap.clear();
		for (int goodsId : GOODS_IDS) {
			goodsMap.put(goodsId, new GoodsItem(goodsId));
		}
	}

	/**
	 * 初始化DataEye统计
	 */
	public static void initDataEye(Context context) {
		DCAgent.initConfig(context, Constants.MasterRefCode);
	}
}
