/*
 * Enables Umeng push via a singleton: init turns the push agent on, reports app start, then asks
 * for the device registration id.
 */
package com.ixnoza.game.push;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class GamePushManager {
	private Context mContext;
	/**
	 * Kept from the first getInstance call only.
	 */
	private static GamePushManager instance = null;

	private GamePushManager(Context context) {
		mContext = context;
	}

	public static GamePushManager getInstance(Context context) {
		if (null == instance) {
			instance = new GamePushManager(context);
		}
		return instance;
	}

	public void init() {
		PushAgent mPushAgent = PushAgent.getInstance(mContext);
		mPushAgent.enable();
		PushAgent.getInstance(mContext).onAppStart();
		
		registerDevice();
	}
	
	public void registerDevice() {
        // The returned registration id is not kept.
        UmengRegistrar.getRegistrationId(mContext);
	}
}
