/*
 * Splash screen shown at launch: it goes full screen, shows the flash layout and, 100 ms later,
 * runs an AsyncTask that loads the native library named in the manifest meta-data and then
 * initialises the goods and local data. When the task finishes, it starts GameActivity and
 * finishes itself, so the splash is left off the back stack. Immersive full screen is kept the
 * same way as in GameActivity, on create, resume, pause and bar visibility changes.
 */
package com.dortatra.west.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dortatra.petgame.R;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.LocalConfig;

@SuppressLint("NewApi")  
public class WelcomeActivity extends Activity{
	
	public static int apiVersion = 0;
	
	private static Handler sHandler;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which initContentView calls
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sHandler = new Handler();
		apiVersion = Build.VERSION.SDK_INT;
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
			
			View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility)
				{
					sHandler.post(mHideRunnable);
				}
			});
		}
		initContentView();
	}
	
	public void initContentView(){
		try
		{
			setContentView(R.layout.flash_screen);
			// final so the delayed Runnable below can start it.
			final AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>(){
				@Override
				protected Integer doInBackground(String ...str){
					try
					{
						// The library name comes from the "android.app.lib_name" meta-data entry;
						// only NameNotFoundException is caught, so other failures, such as a
						// missing entry or library, propagate out of doInBackground.
						ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);       
	                    String libName = ai.metaData.getString("android.app.lib_name");       
						System.loadLibrary(libName);
						LocalConfig.initGoods();
						DataMananger.getInstance().initData();
					}catch (PackageManager.NameNotFoundException e){
						e.printStackTrace();
					}
					return null;
				}
				
				@Override
				protected void onPostExecute(Integer mVal) {
					// Runs on the main thread after doInBackground returns, including when
					// NameNotFoundException was caught, so the game is started either way.
					Intent mIntent = new Intent(WelcomeActivity.this, GameActivity.class);
					startActivity(mIntent);
					finish();
				}
			}; 
			
			// The Handler is bound to the main thread, where onCreate runs, and starts the task
			// 100 ms after the layout is set.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					task.execute("");
				} 
			}, 100);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// apiVersion is static and set in onCreate; 0 here makes it read SDK_INT again before the
		// check.
		if(apiVersion==0){
			apiVersion = Build.VERSION.SDK_INT;
		}
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
		}
		
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if(apiVersion==0){
			apiVersion = Build.VERSION.SDK_INT;
		}
		if (apiVersion >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(mHideRunnable);
		}
	}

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
			}
			else
			{
				flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			getWindow().getDecorView().setSystemUiVisibility(flags);
		}
	};
}
