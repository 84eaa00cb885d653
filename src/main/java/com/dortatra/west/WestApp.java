package com.dortatra.west;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dortatra.west.manager.CountTimeService;

/**
 * The application named in the manifest. It starts CountTimeService, which keeps the game's own
 * clock ("timeinfo_2") running.
 */
public class WestApp extends Application {

	public static Activity hallActivity;

	private static WestApp instance;

	public static WestApp getApplication() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		startService(new Intent(this, CountTimeService.class));
	}
}
