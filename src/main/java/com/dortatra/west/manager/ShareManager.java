/*
 * Opens the system share chooser with the app's share text. getInstance keeps one object but
 * always swaps in the latest context, so the strings and the chooser come from the most recent
 * caller's context.
 */
package com.dortatra.west.manager;

import android.content.Context;
import android.content.Intent;

import com.dortatra.petgame.R;

/**
 * 分享应用
 */
public class ShareManager {

	private static ShareManager instance = null;
	private Context mContext;

	private ShareManager(Context context) {
		mContext = context;
	}

	public static ShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager(context);
		}
		instance.mContext = context;
		return instance;
	}

	public void showShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.share_content));
		// The chooser lets the user pick the receiving app each time instead of using a saved
		// default.
		mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share_title)));
	}
}
