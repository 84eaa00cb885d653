/*
 * Turns a purchase request for a goods id into a unit-pay billing call and passes the outcome back
 * to the game. getInstance keeps one object but swaps in the context given on each call.
 * dealPayRequest checks the id against LocalConfig.goodsMap, builds the billing parameters and
 * hands them to UnitPayManager. Both its success and its failure callbacks end in reportResult.
 */
package com.dortatra.west.manager;

import android.app.Activity;
import android.content.Context;

import com.dortatra.west.common.Constants;
import com.dortatra.west.local.LocalConfig;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.utils.AndroidToCUtils;
import com.ixnoza.game.common.mode.GoodsItem;
import com.ixnoza.game.common.pay.IPayResult;
import com.ixnoza.game.common.pay.PayCallBackCode;
import com.ixnoza.game.unitpay.manager.UnitPayManager;
import com.ixnoza.game.unitpay.model.UnitePayParam;

import java.util.HashMap;

/**
 * 处理游戏的购买请求, 结果通过AndroidToCUtils.reportPayResult告知游戏
 */
public class PayManager {

	private static PayManager instance = null;
	private Context mContext;

	private PayManager(Context context) {
		mContext = context;
	}

	public static PayManager getInstance(Context context) {
		if (instance == null) {
			instance = new PayManager(context);
		}
		// Replaced on every call, so billing opens from the context given most recently. That
		// context must be an Activity for the cast in dealPayRequest.
		instance.mContext = context;
		return instance;
	}

	public void dealPayRequest(final int goodsId) {
		GoodsItem goodsItem = LocalConfig.goodsMap.get(goodsId);
		// An id missing from the goods table, such as 9999, is reported failed without any billing
		// call.
		if (goodsItem == null) {
			reportResult(goodsId, PayCallBackCode.PAY_FAILED);
			return;
		}
		HashMap<UnitePayParam, String> payParam = new HashMap<UnitePayParam, String>();
		payParam.put(UnitePayParam.PMODE, Constants.PMODE);
		payParam.put(UnitePayParam.MasterRefCode, Constants.MasterRefCode);
		payParam.put(UnitePayParam.MinorRefCode, Constants.MinorRefCode);
		// The UID is read from stored user data at the moment of the request.
		payParam.put(UnitePayParam.UID, AndroidToCUtils.getUserData(UserDataKey.U_ID));
		payParam.put(UnitePayParam.GAMEID, "9");
		UnitPayManager.startPay((Activity) mContext, payParam, goodsItem, new IPayResult() {
			@Override
			public void onSuccess(String code) {
				reportResult(goodsId, code);
			}

			@Override
			public void onFail(String code) {
				reportResult(goodsId, code);
			}
		});
	}

	/**
	 * The callback code must be decimal text, since it is parsed to an int. The goods id is passed
	 * both as a number and as its string form.
	 */
	private void reportResult(int goodsId, String code) {
		AndroidToCUtils.reportPayResult(goodsId, Integer.parseInt(code), String.valueOf(goodsId));
	}
}
