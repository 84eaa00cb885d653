/*
 * Shows the quit-game confirmation dialog and reports the player's choice through an IDialogResult
 * callback. One instance is kept per context, and a static flag allows only one quit dialog to be
 * open at a time.
 */
package com.dortatra.west.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dortatra.petgame.R;
import com.dortatra.west.inter.IDialogResult;

public class DialogManager {

	public static final int QUIT_GAME_DIALOG = 100;

	private Context mContext = null;
	private static DialogManager mInstance = null;

	public static boolean isQuitDialogShown = false;

	public static DialogManager getInstance(Context context) {
		// The context is compared by reference, so each new screen gets a fresh manager and a
		// cleared flag.
		if (mInstance == null || mInstance.mContext != context) {
			// 新界面: 旧界面及其对话框已销毁
			mInstance = new DialogManager(context);
			isQuitDialogShown = false;
		}
		return mInstance;
	}

	private DialogManager(Context context) {
		mContext = context;
	}

	public void showDialog(int did, final IDialogResult callback) {
		if (did == QUIT_GAME_DIALOG) {
			showQuitDialog(callback);
		}
	}

	private void showQuitDialog(final IDialogResult callback) {
		if (!isQuitDialogShown) {
			isQuitDialogShown = true;
			// The dialog cannot be dismissed with back or an outside tap, so one of the two
			// buttons always runs and clears the flag. The confirm button passes 200 and
			// "success", and the cancel button passes 400 and "fail".
			new AlertDialog.Builder(mContext).setTitle(R.string.quit_game_title)
					.setMessage(R.string.quit_game_content).setPositiveButton(R.string.quit_game_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.clickAssure(200, "success");
							}
							isQuitDialogShown = false;
						}
					}).setNegativeButton(R.string.quit_game_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (callback != null) {
								callback.clickCancel(400, "fail");
							}
							isQuitDialogShown = false;
						}
					}).setCancelable(false).create().show();
		}
	}
}
