/*
 * Singleton over Umeng's game analytics and update agents: init starts analytics and a silent
 * update check, checkUpdate runs an explicit check, and onResume/onPause forward lifecycle events
 * to analytics.
 */
package com.ixnoza.game.update;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

public class GameUpdateManager {
	private Context mContext;
	/**
	 * Keeps the first caller's context; later ones are ignored.
	 */
	private static GameUpdateManager instance = null;
	
	private GameUpdateManager(Context context) {
		mContext = context;
	}
	
	public static GameUpdateManager getInstance(Context context) {
		if (null == instance) {
			instance = new GameUpdateManager(context);
		}
		return instance;
	}
	
	public void checkUpdate() {
		UmengUpdateAgent.update(mContext);
	}
	
	public void init() {
		UMGameAgent.init(mContext);
		UmengUpdateAgent.silentUpdate(mContext);
	}
	
	public void onResume() {
		UMGameAgent.onResume(mContext);
	}
	
	public void onPause() {
        UMGameAgent.onPause(mContext);
	}
}
