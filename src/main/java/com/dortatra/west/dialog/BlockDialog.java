/*
 * Shows a dialog that cannot be cancelled. Its button clears DialogManager's shared block flag and
 * then kills the app's own process.
 */
package com.dortatra.west.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dortatra.petgame.R;
import com.dortatra.west.ui.GameActivity;

public class BlockDialog extends Dialog {

	private GameActivity gameActivity;
	
	public BlockDialog(Context context) {
		super(context, R.style.dialog);
		// The cast requires the context to be a GameActivity. Any other context throws
		// ClassCastException here.
		this.gameActivity = (GameActivity) context;
		setCancelable(false);
		setContentView(R.layout.block_dialog_layout);
		initView();
	}

	private void initView(){

		Button assureBtnButton = findViewById(R.id.block_assure_click);
		
		assureBtnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The flag is reset before the kill, while this process is still running.
				DialogManager.BLOCK_DIALOG_SHOWN = false;
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		
		
	}
}
