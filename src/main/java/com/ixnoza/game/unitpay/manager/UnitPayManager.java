/*
 * Routes the game's initialisation, login, quit and purchase requests to a payment or login
 * integration chosen by a pmode code, and reaches each integration through ReFlectUtils by a
 * class-name string. Two static flags are shared across calls: APP_LOGIN stops repeat login
 * requests for pmode "5", and GAME_QUIT_TYPE_NORMAL, set through setQuitType, decides whether
 * logout answers its callback directly or hands it to an integration. The Context and Activity
 * overloads of init cover different codes and call different init signatures, so a caller may need
 * the one that matches its pmode. startPay checks the required parameters, writes configuration
 * into static fields of the target where the target needs it, and then starts the payment with the
 * game's GoodsItem and IPayResult.
 */
package com.ixnoza.game.unitpay.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnoza.game.common.account.QuitGameCallback;
import com.ixnoza.game.common.account.ThirdApiCallback;
import com.ixnoza.game.common.mode.GoodsItem;
import com.ixnoza.game.common.pay.IPayResult;
import com.ixnoza.game.unitpay.model.UnitePayParam;
import com.ixnoza.game.unitpay.utils.ReFlectUtils;

import java.util.HashMap;

public class UnitPayManager {

	/**
	 * Becomes true once the first pmode "5" login request has been dispatched. It is public and
	 * static, and nothing in this class resets it.
	 */
	public static boolean APP_LOGIN=false;

	//true 正常退出，flase 调用第三方退出	
	public static boolean GAME_QUIT_TYPE_NORMAL = true;

	/**
	 * Handles only pmode "7" and "2", calling a static init(Context, String) with the gameId. A
	 * null map, a map missing either key, or any other code does nothing. Both values must be
	 * non-null, since pMode is dereferenced.
	 */
	public static void init(Context mContext,HashMap<String, String> paramsMap){
		if(paramsMap != null && paramsMap.containsKey("pmode") && paramsMap.containsKey("gameId")){
			String pMode = paramsMap.get("pmode");
			String gameId = paramsMap.get("gameId");
			if(pMode.equalsIgnoreCase("7")){
				ReFlectUtils.processMethod("com.ixnoza.game.unitpay.union.UnionPayManager", "init", new Class[]{Context.class,String.class},new Object[]{mContext,gameId});
			}else if(pMode.equalsIgnoreCase("2")){
				ReFlectUtils.processMethod("com.ixnoza.game.unitpay.unipay.UnionPayManager", "init", new Class[]{Context.class,String.class},new Object[]{mContext,gameId});
			}
		}
	}
	/**
	 * For "4" and "5" a static init receives the Activity and gameId, and "6" receives only the
	 * Activity. For "8", "13", "7", "2" and "14" the object is first obtained with
	 * getInstance(Activity) and init(gameId) is then called on it. For example, pmode "13" with
	 * gameId "g1" leads to getInstance(activity) and then init("g1").
	 */
	public static void init(Activity context,HashMap<String, String> paramsMap){
		if(paramsMap != null && paramsMap.containsKey("pmode") && paramsMap.containsKey("gameId")){
			String pMode = paramsMap.get("pmode");
			String gameId = paramsMap.get("gameId");
			if(pMode.equalsIgnoreCase("4")){
				ReFlectUtils.processMethod("com.hadou.paysdk.baidu.BaiduLogin", "init", new Class[] { Activity.class,String.class }, new Object[] { context,gameId});
			}else if(pMode.equalsIgnoreCase("5")){
				ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "init", new Class[]{Activity.class,String.class}, new Object[]{context,gameId});
			}else if(pMode.equalsIgnoreCase("6")){
				ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooLoginManager", "init", new Class[] { Activity.class}, new Object[] {context});
			}else if(pMode.equalsIgnoreCase("8")){
				Object objectPayManager = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager,"init",new Class[]{String.class},new Object[]{gameId});
			}else if(pMode.equalsIgnoreCase("8")){
				Object objectPayManager = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager,"init",new Class[]{String.class},new Object[]{gameId});
			}else if(pMode.equalsIgnoreCase("13")){
				Object objectPayManager = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.migu.MiGuPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager,"init",new Class[]{String.class},new Object[]{gameId});
			}else if(pMode.equalsIgnoreCase("7")){
				Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.union.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager, "init",new Class[]{String.class},new Object[]{gameId});
			}else if(pMode.equalsIgnoreCase("2")){
				Object objectPayManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.unipay.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager, "init",new Class[]{String.class},new Object[]{gameId});
			}else if(pMode.equalsIgnoreCase("14")){
				Object objectPayManager = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.aigame.AiGamePayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
				ReFlectUtils.processMethod(objectPayManager,"init",new Class[]{String.class},new Object[]{gameId});				
			}
		}
	}
	/**
	 * true makes logout report onNormalQuit itself for every pmode. false lets pmode "13" hand the
	 * quit to an integration.
	 */
	public static void setQuitType(boolean isNormal){
		GAME_QUIT_TYPE_NORMAL = isNormal;
	}

	/**
	 * The callback is forwarded only for "5" and used directly only for "13", so for "4" and "6"
	 * it is never invoked here. pmode must be non-null.
	 */
	public static void login(final Activity context,String pmode,ThirdApiCallback thirdApiCallback){
		if(pmode.equalsIgnoreCase("4")){
			ReFlectUtils.processMethod("com.hadou.paysdk.baidu.BaiduLogin", "login", new Class[] { Activity.class }, new Object[] { context });
		}else if(pmode.equalsIgnoreCase("5")){
			// The check and the flag that follows are not synchronized, so concurrent callers
			// could both pass this test.
			if(!APP_LOGIN){
				ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "doLogin", new Class[]{Activity.class,ThirdApiCallback.class}, new Object[]{context,thirdApiCallback});
				// The flag is set after dispatch whatever the outcome, so a second "5" login
				// request is skipped even if the first one produced no login.
				APP_LOGIN = true;
			}
		}else if(pmode.equalsIgnoreCase("6")){
			Object objectLogin = ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooLoginManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(objectLogin, "doSdkLogin");
		}else if(pmode.equalsIgnoreCase("13")){
			// This branch performs no login. It reads getVoiceStatus, which must return a non-null
			// Boolean because the cast unboxes it, and reports true as onSuccess("", 0) and false
			// as onFailure("", 0). thirdApiCallback must be non-null here.
			Object thirdPayPlatform =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.migu.MiGuPayManager", "getInstance",	new Class[] { Activity.class }, new Object[] { context});
			boolean status = (Boolean) ReFlectUtils.processMethod(thirdPayPlatform,"getVoiceStatus");
			if(status) thirdApiCallback.onSuccess("", 0);
			else thirdApiCallback.onFailure("",0);
		}
	}

	/**
	 * With the normal quit type, onNormalQuit("noraml") is called at once whatever pMode and
	 * gameId hold.
	 */
	public static void logout(Activity context,String pMode,String gameId,QuitGameCallback quitCallback){
		if(GAME_QUIT_TYPE_NORMAL){
			quitCallback.onNormalQuit("noraml");
		}else{
			//视信游，酷狗退出调用
			if(pMode.equals("13") && gameId.equalsIgnoreCase("13")){
				Object managerObject=ReFlectUtils.processMethod("com.ixnoza.game.third.kugou.KuGouMananger", "getInstance", new Class[]{Context.class},new Object[]{context});
				ReFlectUtils.processMethod(managerObject, "logout", new Class[]{Activity.class,QuitGameCallback.class}, new Object[]{context,quitCallback});
				//咪咕退出游戏
			}else if(pMode.equals("13")){
				Object thirdPayPlatform =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.migu.MiGuPayManager", "getInstance",	new Class[] { Activity.class }, new Object[] { context});
				ReFlectUtils.processMethod(thirdPayPlatform,"quitGame", new Class[]{QuitGameCallback.class}, new Object[]{quitCallback});
			}else{
				quitCallback.onNormalQuit("noraml");
			}
		}
	}
	public static void viewMoreGame(Activity cActivity,String pmode){
		if(!pmode.equals("1")){
			return;
		}
	}


	/**
	 * Returns without notifying payResult when PMODE, MasterRefCode, MinorRefCode or UID is null
	 * or empty. This check applies to every code, including those whose branch never reads the two
	 * ref codes. Otherwise the chain is tested from top to bottom, and only the first branch that
	 * matches PMODE runs.
	 */
	public static void startPay(Activity context,HashMap<UnitePayParam,String> payParam,GoodsItem goodItem,IPayResult payResult){
		if(TextUtils.isEmpty(payParam.get(UnitePayParam.PMODE)) || TextUtils.isEmpty(payParam.get(UnitePayParam.MasterRefCode))
				|| TextUtils.isEmpty(payParam.get(UnitePayParam.MinorRefCode))
				|| TextUtils.isEmpty(payParam.get(UnitePayParam.UID))){
			return;
		}
		if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("4")){
			// The result handler goes into a static field before startPay, because that call
			// passes only the Activity and the goods.
			ReFlectUtils.setStaticValue("com.hadou.paysdk.baidu.BaiduPay", "payResult", payResult);
			ReFlectUtils.processMethod("com.hadou.paysdk.baidu.BaiduPay", "startPay", new Class[] { Activity.class, GoodsItem.class }, new Object[] { context, goodItem });
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("0")){// 智易付
			// The configuration is stored in static fields because the Intent below carries only
			// the goods. CHANNEL and GAMEID are not checked above, so payParam.get yields null for
			// them when absent.
			ReFlectUtils.setStaticValue("com.skymobi.payjar.pay.SkyConfig", "MasterRefCode", payParam.get(UnitePayParam.MasterRefCode));
			ReFlectUtils.setStaticValue("com.skymobi.payjar.pay.SkyConfig", "MinorRefCode", payParam.get(UnitePayParam.MinorRefCode));
			ReFlectUtils.setStaticValue("com.skymobi.payjar.pay.SkyConfig", "userId", payParam.get(UnitePayParam.UID));
			ReFlectUtils.setStaticValue("com.skymobi.payjar.pay.SkyConfig", "SKY_QUDAO", payParam.get(UnitePayParam.CHANNEL));
			ReFlectUtils.setStaticValue("com.skymobi.payjar.pay.SkyConfig", "gameId", payParam.get(UnitePayParam.GAMEID));
			// The activity class is resolved by name so that the Intent can target it, and
			// payResult is stored in its static field before startActivity is called.
			Class ziyifuActivityClass = ReFlectUtils.getClass("com.skymobi.payjar.pay.ZhiyifuActivity");
			Intent intent = new Intent(context,ziyifuActivityClass);
			Bundle bundle = new Bundle();
			// putSerializable means GoodsItem must be Serializable, and it travels in the Intent
			// under the key "goods".
			bundle.putSerializable("goods", goodItem);
			intent.putExtras(bundle);
			ReFlectUtils.setStaticValue(ziyifuActivityClass, "payResult", payResult);
			context.startActivity(intent);
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("9")){// 指米
			// Ten values are copied into static config fields, among them the notify URL and
			// merchant fields, none of them checked above except the ref codes and UID. Only then
			// is startPay called on the getInstance object with the goods and result handler.
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "MasterRefCode", payParam.get(UnitePayParam.MasterRefCode));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "MinorRefCode", payParam.get(UnitePayParam.MinorRefCode));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "userId", payParam.get(UnitePayParam.UID));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "ZMChannel", payParam.get(UnitePayParam.CHANNEL));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "GAME_ID", payParam.get(UnitePayParam.GAMEID));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "notify_url", payParam.get(UnitePayParam.NOTIFY_URL));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "MerchantPwd", payParam.get(UnitePayParam.MerchantPwd));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "Merchant", payParam.get(UnitePayParam.Merchant));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "appName", payParam.get(UnitePayParam.APP_NAME));
			ReFlectUtils.setStaticValue("com.ixnoza.game.unitpay.finger.config.ZmConfig", "appId", payParam.get(UnitePayParam.APP_ID));
			Object zhiMiObject = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.finger.FingerPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(zhiMiObject, "startPay", new Class[]{GoodsItem.class,IPayResult.class},new Object[]{goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("3")){// 天翼
			// This branch uses the same static-handler pattern as pmode "4": payResult is stored
			// first, then the static startPay gets the Activity and goods.
			ReFlectUtils.setStaticValue("com.hadou.paysdk.tianyi.TianyiPay", "payResult", payResult);
			ReFlectUtils.processMethod("com.hadou.paysdk.tianyi.TianyiPay", "startPay", new Class[] { Activity.class, GoodsItem.class }, new Object[] { context, goodItem });
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("5")){// 可可支付
			// Here the result handler is passed as an argument instead of being stored in a static
			// field.
			ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "startPay", new Class[]{Activity.class,GoodsItem.class,IPayResult.class}, new Object[]{context,goodItem,payResult});		
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("6")){
			Object payManager = ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooPayManager", "getInstance", new Class[] { Activity.class },new Object[] { context });
			ReFlectUtils.processMethod(payManager, "doSdkPay", new Class[] { GoodsItem.class, IPayResult.class }, new Object[] { goodItem, payResult });
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("7")){
			// Codes "7" and "2" name classes with the same simple name in different packages. Each
			// is reached through getInstance(Activity) and then startPay(goods, result).
			Object payManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.union.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(payManager, "startPay", new Class[]{GoodsItem.class,IPayResult.class},new Object[]{goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("2")){
			Object payManager =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.unipay.UnionPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(payManager, "startPay", new Class[]{GoodsItem.class,IPayResult.class},new Object[]{goodItem,payResult});

		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("8")){// 咪咕手机客户端支付
			// The object comes from getInstance(Activity) and startPay receives the goods and
			// result handler. This is the same pattern that code "13" below uses with its own
			// class.
			Object thirdPayPlatform =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance",	new Class[] { Activity.class }, new Object[] { context});
			ReFlectUtils.processMethod(thirdPayPlatform,"startPay",new Class[] { GoodsItem.class,IPayResult.class},new Object[] {goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("13")){// 咪咕游戏支付
			Object thirdPayPlatform =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.migu.MiGuPayManager", "getInstance",	new Class[] { Activity.class }, new Object[] { context});
			ReFlectUtils.processMethod(thirdPayPlatform,"startPay",new Class[] { GoodsItem.class,IPayResult.class},new Object[] {goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("9")){// 指米
			Object zhiMiObject = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.finger.FingerPayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(zhiMiObject, "startPay", new Class[]{GoodsItem.class,IPayResult.class},new Object[]{goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("3")){
			ReFlectUtils.setStaticValue("com.hadou.paysdk.tianyi.TianyiPay", "payResult", payResult);
			ReFlectUtils.processMethod("com.hadou.paysdk.tianyi.TianyiPay", "startPay", new Class[] { Activity.class, GoodsItem.class }, new Object[] { context, goodItem });
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("5")){// 可可支付
			ReFlectUtils.processMethod("com.hadou.paysdk.keke.NearGameAppUtils", "startPay", new Class[]{Activity.class,GoodsItem.class,IPayResult.class}, new Object[]{context,goodItem,payResult});		
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("6")){
			Object payManager = ReFlectUtils.processMethod("com.hadou.paysdk.qihoo.activity.QihooPayManager", "getInstance", new Class[] { Activity.class },new Object[] { context });
			ReFlectUtils.processMethod(payManager, "doSdkPay", new Class[] { GoodsItem.class, IPayResult.class }, new Object[] { goodItem, payResult });
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("8")){// 咪咕手机客户端支付
			Object thirdPayPlatform =  ReFlectUtils.processMethod("com.ixnoza.game.unitpay.mm.MMPayManager", "getInstance",	new Class[] { Activity.class }, new Object[] { context});
			ReFlectUtils.processMethod(thirdPayPlatform,"startPay",new Class[] { GoodsItem.class,IPayResult.class},new Object[] {goodItem,payResult});
		}else if(payParam.get(UnitePayParam.PMODE).equalsIgnoreCase("14")){
			// Code "14" uses the same getInstance-then-startPay sequence as the managers above.
			// Codes outside every branch return with nothing called.
			Object payManager = ReFlectUtils.processMethod("com.ixnoza.game.unitpay.aigame.AiGamePayManager", "getInstance", new Class[]{Activity.class},new Object[]{context});
			ReFlectUtils.processMethod(payManager, "startPay", new Class[]{GoodsItem.class,IPayResult.class}, new Object[]{goodItem,payResult});
		}
	}
}
