/*
 * Wraps the billing SDK's GameInterface for one activity: it loads the pay-code table, starts
 * billing for a goods item, turns the SDK's result codes into IPayResult calls, and forwards exit
 * and music queries. getInstance must be called with an activity before init, startPay or
 * quitGame, because they use the static context it stores.
 */
package com.ixnoza.game.unitpay.migu;

import android.app.Activity;
import android.text.TextUtils;

import cn.cmgame.billing.api.GameInterface;

import com.ixnoza.game.common.account.QuitGameCallback;
import com.ixnoza.game.common.mode.GoodsItem;
import com.ixnoza.game.common.pay.IPayResult;

public class MiGuPayManager {
	private static Activity mContext;

	private MiGuPayManager() {
	}

	private static MiGuPayManager payManager = null;

	/**
	 * Each call replaces the stored activity even when the instance already exists, so the latest
	 * caller's activity is used for later SDK calls.
	 */
	public static MiGuPayManager getInstance(Activity mActivity) {
		mContext = mActivity;
		if (payManager == null) {
			payManager = new MiGuPayManager();
		}
		return payManager;
	}

	public void init(String gameId) {		
		MiGuPayConfig.gameId = gameId;
		MiGuPayConfig.initPayCode();
		try {
			GameInterface.initializeApp(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static IPayResult mPayResult;

	public void startPay(GoodsItem goodsItem, IPayResult payResult) {
		if(null != goodsItem) {
			// This field is static and overwritten on each call, so the shared payCallback reports
			// to the listener of the most recent purchase.
			mPayResult = payResult;
			String billingIndex  = MiGuPayConfig.getPayCode(goodsItem.getPid());
			if (!billingIndex.equals("0")) {
	            // Code "011" is passed with the third argument false; every other code passes
	            // true.
	            if (billingIndex.equals("011")) {
	                GameInterface.doBilling(mContext, true, false,
	                		billingIndex, null, payCallback);
	            } else {
	                GameInterface.doBilling(mContext, true, true,
	                		billingIndex, null, payCallback);
	            }
	        }
		}
	}
	

    final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String billingIndex, Object arg2) {
            // Result code 1 maps to onSuccess("200"), 2 to onFail("500"), and any other value to
            // onFail("400"); startPay must have set mPayResult first.
            switch (resultCode) {
                case 1:
                    mPayResult.onSuccess("200");
                    break;
                case 2:
                    mPayResult.onFail("500");
                    break;
                default:
                    mPayResult.onFail("400");
                    break;
            }
        }
    };
    
    /**
     * 订单号左侧补0至16位
     */
    public String dealOrderId(String orderId) {
    	if(TextUtils.isEmpty(orderId)) {
    		orderId = "";
    	}
    	String oid = "";
    	// Left-pads with zeros to 16 characters, so "12345" gets eleven zeros. A null or empty id
    	// gives sixteen zeros, and ids of 16 or more characters come back unchanged.
    	if (orderId.length() < 16) {
    		for (int i=0; i<16-orderId.length(); i++) {
    			oid += "0";
    		}
    	}
    	oid += orderId;
		return oid;
	}
    
    /**
     * 咪果获取声音
     */
    public boolean getVoiceStatus() {
    	return GameInterface.isMusicEnabled();
    }
    
    public void quitGame(final QuitGameCallback callback) {
    	GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
            @Override
            public void onConfirmExit() {
                // 用户点击确认退出
            	callback.onQuitGameOk("ok");
            }
            @Override
            public void onCancelExit() {
                // 用户点击取消退出
            	callback.onQuitGameCancel("cancel");
            }
        });
    }
}
