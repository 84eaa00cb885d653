/*
 * Main cocos2d-x activity of the game. onCreate publishes itself in static fields used elsewhere,
 * keeps the window in immersive full screen, starts analytics and payment SDKs according to
 * Constants.PMODE, and runs config and sound preloading on a background AsyncTask. The static
 * handler is how other code asks for main-thread UI work: each Message.what code selects a loading
 * dialog, payment request, share sheet, quit flow, toast or dialer. The lifecycle callbacks
 * forward resume and pause to the payment and analytics SDKs and reapply the full-screen flags.
 */
package com.dortatra.west.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.dortatra.petgame.R;
import com.dortatra.west.WestApp;
import com.dortatra.west.common.Constants;
import com.dortatra.west.dialog.DialogManager;
import com.dortatra.west.local.LocalConfig;
import com.dortatra.west.local.StoreTempData;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.manager.PayManager;
import com.dortatra.west.manager.ShareManager;
import com.dortatra.west.manager.SoundManager;
import com.dortatra.west.utils.AndroidToCUtils;
import com.dortatra.west.utils.LoadDialog;
import com.dortatra.west.utils.Utils;
import com.ixnoza.game.common.account.QuitGameCallback;
import com.ixnoza.game.common.account.ThirdApiCallback;
import com.ixnoza.game.common.utils.CommUtils;
import com.ixnoza.game.common.utils.ReFlectUtils;
import com.ixnoza.game.unitpay.manager.UnitAppManager;
import com.ixnoza.game.unitpay.manager.UnitPayManager;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")  
public class GameActivity extends Cocos2dxActivity{	
	/**
	 * Values of Message.what read by handler; PAY_NOTICE carries the goods id in arg1 and
	 * TOAST_INFO the text in obj.
	 */
	public static final int SHOW_LOAD_DIALOG = 0x64;
	public static final int PAY_NOTICE = 0x65;
	public static final int TEST_NOTICE = 0x66;
	public static final int CHECK_UPDATE = 0x67;
	public static final int QUIT_GAME = 0x68;
	public static final int SHARE_APP = 0x69;
	public static final int BLOCK_DIALOG = 0x6A;
	public static final int OPEN_FEEDBACK = 0x6B;
	public static final int CALL_PHONE = 0x6C;
	public static final int CLOSE_LOAD_DIALOG = 0x6D;
	public static final int TOAST_INFO = 0x6E;
	public static final int APP_INIT = 0x6F;
	
	/**
	 * True between onResume and onPause.
	 */
	public static boolean isForeground = false;
	/**
	 * Set in onCreate and read by the static handler and the background task, so they need
	 * onCreate to have run first.
	 */
	public static GameActivity appActivity;
	
	/**
	 * Replaced by a new dialog on each SHOW_LOAD_DIALOG and dismissed on CLOSE_LOAD_DIALOG.
	 */
	public static LoadDialog loadDialog = null;
	
	/**
	 * 0 means not read yet; the lifecycle methods read SDK_INT again when they find 0.
	 */
	public static int apiVersion = 0;
	
	private static Handler sHandler;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appActivity = this;
		WestApp.hallActivity = this;
		sHandler = new Handler();
		apiVersion = Build.VERSION.SDK_INT;
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			// System UI visibility needs API 11 or later; the listener reapplies the hiding each
			// time the bars come back, for example after a swipe.
			sHandler.post(mHideRunnable);
			try {
				View decorView = getWindow().getDecorView();
				decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility)
					{
						sHandler.post(mHideRunnable);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
		// PMODE "14" reports pay mode 1, and any mode except "7" configures DCAgent with debug
		// off, report mode 1 and channel config 1.
		if(Constants.PMODE.equalsIgnoreCase("14")){
			AndroidToCUtils.reportPayMode(1);
		}
		
		if(!Constants.PMODE.equalsIgnoreCase("7")){
			DCAgent.setDebugMode(false);
	        DCAgent.setReportMode(1);
	        DCAgent.setChannelConfig(1);
		}
		
		// Config and sound loading run off the main thread; an exception is printed and the rest
		// of that work is skipped.
		AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>(){
			@Override
			protected Integer doInBackground(String ...str){
				try
				{
					LocalConfig.initDataEye(appActivity);
					SoundManager.getInstance(appActivity).preLoadEffect();
				}catch (Exception e){
					e.printStackTrace();
				}
				return null;
			}
		}; 
		task.execute("");
		
		//初始化SDK
		if(Constants.PMODE.equalsIgnoreCase("8")){
			if(Utils.getMobileType(appActivity) == 0){
				HashMap<String,String> initParam=new HashMap<String,String>();
				initParam.put("gameId", "9");
				initParam.put("pmode", Constants.PMODE);
				UnitPayManager.init(appActivity,initParam);
			}
		} else if(!Constants.PMODE.equalsIgnoreCase("7") && !Constants.PMODE.equalsIgnoreCase("2")) {
			HashMap<String,String> initParam=new HashMap<String,String>();
			initParam.put("gameId", "9");
			initParam.put("pmode", Constants.PMODE);
			UnitPayManager.init(appActivity,initParam);
		}
		
		
		if(Constants.PMODE.equalsIgnoreCase("13")) {
			// Both sides are the literal "9", so with PMODE "13" the quit type is set and login
			// always starts; both login callbacks ignore their result.
			if ("9".equalsIgnoreCase("9")) {
				UnitPayManager.setQuitType(false);
				UnitPayManager.login(appActivity, Constants.PMODE, new ThirdApiCallback() {
					
					@Override
					public void onSuccess(String content, int code) {
						
					}
					
					@Override
					public void onFailure(String content, int code) {
						
					}
				});
			}else if(("9").equalsIgnoreCase("13") ) {
				UnitPayManager.setQuitType(false);
			}
		}
		
		if(Constants.PMODE.equalsIgnoreCase("13")){
			if("9".equalsIgnoreCase("13")){
				try
				{
					Object object = ReFlectUtils.processMethod("com.ixnoza.game.third.kugou.KuGouMananger", "getInstance", new Class[]{Context.class}, new Object[]{appActivity});
					ReFlectUtils.processMethod(object,"initSdk");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			
			if("9".equalsIgnoreCase("13")){
				try
				{
					Handler delayHandler = new Handler();
					delayHandler.postDelayed(new Runnable(){
						public void run() {
							Object object = ReFlectUtils.processMethod("com.ixnoza.game.third.kugou.KuGouMananger", "getInstance", new Class[]{Context.class}, new Object[]{appActivity});
							ReFlectUtils.processMethod(object,"login");
						} 
					}, 2000);
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		// Build.VERSION.SDK is the API level as a string. executeCode becomes "0" only from API
		// 14.
		int currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		
		CommUtils.getDeviceName();
		if(currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ){
			StoreTempData.executeCode = "0";
		}
	}
	
	@SuppressLint("NewApi")
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Asks for 5-6-5 bit RGB colour, no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
    
	@Override
	protected void onResume()
	{
		isForeground = true;
		super.onResume();
		// Forwarded on every resume together with the current PMODE.
		UnitAppManager.onResume(appActivity, Constants.PMODE,1);
		if(!"7".equals(Constants.PMODE)){
			DCAgent.onResume(this);
		}
		// Guards against apiVersion still being 0 before the API level check.
		if(apiVersion==0){
			apiVersion = Build.VERSION.SDK_INT;
		}
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
		}
		
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if(apiVersion==0){
			apiVersion = Build.VERSION.SDK_INT;
		}
		// The hiding runnable is posted on stop as well as on pause and resume.
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
		}
	}

	@Override
	protected void onPause()
	{
		isForeground = false;
		super.onPause();
		UnitAppManager.onPause(appActivity, Constants.PMODE);
		if(!"7".equals(Constants.PMODE)){
			DCAgent.onPause(this);
		}
		if(apiVersion==0){
			apiVersion = Build.VERSION.SDK_INT;
		}
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
		}
	}

	/**
	 * On API 16 and later, hides both the status and navigation bars with a stable, sticky
	 * immersive layout, so bars shown by a swipe hide again; below that, only the navigation bar
	 * is hidden.
	 */
	Runnable mHideRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			int flags;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /* hide nav bar */
						| View.SYSTEM_UI_FLAG_FULLSCREEN /* hide status bar */
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			} else {
				flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	};
	 
	/**
	 * Dispatches on msg.what; every message, including unknown codes, ends in super.handleMessage.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) { 
			if(msg.what == SHOW_LOAD_DIALOG){//显示加载等待
				loadDialog = new LoadDialog(appActivity,R.layout.load_layout);
				loadDialog.show();
				
			} else if(msg.what == PAY_NOTICE){
				int goodId = msg.arg1;
				PayManager.getInstance(appActivity).dealPayRequest(goodId);
		   } else if(msg.what == BLOCK_DIALOG){
			   DialogManager.getInstance().showDialog(appActivity,DialogManager.BLOCK_DIALOG);
		   } else if(msg.what == CLOSE_LOAD_DIALOG){//关闭加载等待
			   if(loadDialog != null){
				   loadDialog.dismiss();
			   }
		   } else if(msg.what == TEST_NOTICE){//测试 
		   } else if(msg.what == SHARE_APP){//分享应用
			   ShareManager.getInstance(appActivity).showShare();
		   } else if(msg.what == QUIT_GAME){//退出游戏
			   // Quit flow for the current PMODE: onQuitGameOk kills the process after DCAgent's
			   // exit hook, a cancel does nothing, and onNormalQuit shows a non-cancelable confirm
			   // dialog whose positive button exits the same way.
			   UnitPayManager.logout(appActivity, Constants.PMODE, "9", 
					   							new QuitGameCallback() {

						@Override
						public void onQuitGameOk(String reason) {
							 DCAgent.onKillProcessOrExit();
							 android.os.Process.killProcess(android.os.Process.myPid());
						}

						@Override
						public void onQuitGameCancel(String reason) {
						}
						
						public void onNormalQuit(String content){
							new AlertDialog.Builder(appActivity).setTitle("退出提示").
						    setIcon(android.R.drawable.btn_star).
						    setMessage("亲，确定要退出宠宠连萌吗？").
						    setPositiveButton("确定", new DialogInterface.OnClickListener() {
							    @Override
								public void onClick(DialogInterface arg0, int arg1) {
									 DCAgent.onKillProcessOrExit();
									 android.os.Process.killProcess(android.os.Process.myPid());
								}
						    }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
							    @Override
								public void onClick(DialogInterface arg0, int arg1) {
								}
						    }).setCancelable(false).create().show();
						}
					});
		   } else if(msg.what == CHECK_UPDATE){
		   } else if(msg.what == OPEN_FEEDBACK){
			   AndroidToCUtils.getUserData(UserDataKey.U_ID);
		   	   CommUtils.getDeviceId(appActivity);
		   	   CommUtils.getSimId(appActivity);
		   	   CommUtils.getPhoneNo(appActivity);
		   } else if(msg.what == TOAST_INFO){
			   // obj must be non-null here, since toString() is called on it.
			   String info = msg.obj.toString();
			   Toast.makeText(appActivity, info, Toast.LENGTH_LONG).show();
		   } else if(msg.what == CALL_PHONE){
			   	// ACTION_DIAL only opens the dialer with the stored number filled in; it places no
			   	// call.
			   	String data = AndroidToCUtils.getUserData(UserDataKey.U_GAME_PHONE);
			   	Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse(
		                "tel:" + data));
		        phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        appActivity.startActivity(phone);
		   } else {
		   }
			super.handleMessage(msg);
		}
	};
}
