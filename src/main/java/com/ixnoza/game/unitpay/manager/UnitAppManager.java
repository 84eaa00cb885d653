/*
 * Forwards Activity lifecycle and account events to the payment or login integration that the
 * pmode string selects, calling it through ReFlectUtils with class and method names given only as
 * strings. Each method compares pmode case-insensitively against fixed codes and does nothing for
 * any code it does not list. Where the integration is reached through an object,
 * getInstance(Activity) is called first and the lifecycle method is then invoked on the returned
 * object, so those two calls must stay in that order.
 */
package com.ixnoza.game.unitpay.manager;

import android.app.Activity;

import com.ixnoza.game.common.account.ThirdApiCallback;
import com.ixnoza.game.unitpay.utils.ReFlectUtils;

public class UnitAppManager {
	
	
	/**
	 * Only pmode "5" does anything. The nickname is passed on with a callback whose handlers are
	 * empty, so the result of the submission is dropped. pmode must be non-null, because
	 * equalsIgnoreCase is called on it.
	 */
	public static void  submitUserInfo(Activity mContext,String pmode,String nickName){
		 if(pmode.equalsIgnoreCase("5")){
    		 ThirdApiCallback api = new ThirdApiCallback() {
    			 @Override
    			    public void onSuccess(String content, int code) {
    			        
    			    }
    			    @Override
    			    public void onFailure(String content, int code) {
    			    }
    			};
    			ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "callExtendInfoSubmit", new Class[]{Activity.class,String.class,ThirdApiCallback.class}, new Object[]{mContext,nickName,api});
    	 }
	}

	/**
	 * For pmode "5" the call happens only when type is 1, and any other type does nothing. For "8"
	 * and "7", onResume is forwarded to the object that getInstance returns.
	 */
	public static void onResume(Activity mContext,String pmode,int type){
		if(pmode.equalsIgnoreCase("5")){
			if(type==1){
				ThirdApiCallback thirdApiCallback = new ThirdApiCallback() {
					@Override
					public void onSuccess(String content, int code) {

					}

					@Override
					public void onFailure(String content, int code) {

					}
				};
				ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "doShowSprite", new Class[] { Activity.class, ThirdApiCallback.class }, new Object[] { mContext, thirdApiCallback });
			}
		}else if(pmode.equalsIgnoreCase("8")){
			Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance", new Class[]{Activity.class},new Object[]{mContext});
			ReFlectUtils.processMethod(objectPayManager, "onResume");
		}else if(pmode.equalsIgnoreCase("7")){
			Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.union.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{mContext});
			ReFlectUtils.processMethod(objectPayManager, "onResume");
		}

	}
	
	public static void switchAccount(Activity mContext,String pmode){
		if(pmode.equalsIgnoreCase("6")){
			Object objectLogin = ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooLoginManager", "getInstance", new Class[]{Activity.class},new Object[]{mContext});
			ReFlectUtils.processMethod(objectLogin, "doSdkSwitchAccount");
		}
	}
	
	/**
	 * Follows onResume: pmode "5" passes just the Activity, with no callback and no type check,
	 * and "8" and "7" forward onPause to their objects.
	 */
	public static void onPause(Activity mContext,String pmode){
		if(pmode.equalsIgnoreCase("5")){
			ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "doDismissSprite", new Class[]{Activity.class}, new Object[]{mContext});
		}else if(pmode.equalsIgnoreCase("8")){
			Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance", new Class[]{Activity.class},new Object[]{mContext});
			ReFlectUtils.processMethod(objectPayManager, "onPause");
		}else if(pmode.equalsIgnoreCase("7")){
			Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.union.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{mContext});
			ReFlectUtils.processMethod(objectPayManager, "onPause");
		}
	}
	/**
	 * Only pmode "6" is handled here, with a static destroy call that receives the Activity.
	 */
	public static void onDestroy(Activity mContext,String pmode){
		if(pmode.equalsIgnoreCase("6")){
			ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooQuitManager", "destroy", new Class[]{Activity.class},new Object[]{mContext});
		}		
	}

}
