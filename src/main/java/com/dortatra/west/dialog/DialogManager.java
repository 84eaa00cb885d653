/*
 * DialogManager is a lazily created singleton that turns a dialog id into a shown dialog. The
 * static BLOCK_DIALOG_SHOWN flag stops a second block dialog from opening until BlockDialog's
 * button clears it.
 */
package com.dortatra.west.dialog;

import android.content.Context;

public class DialogManager {

	private static DialogManager instance;
	
	public static final int BLOCK_DIALOG = 100;
	
	public static final int SELECT_UPDATE_DIALOG = 101;
	
	public static final int FORCE_UPDATE_DIALOG = 102;
	
	public static final int NET_ERROR_DIALOG = 103;
	
	public static boolean BLOCK_DIALOG_SHOWN = false;
	
	
	private DialogManager() {
		
	}
	
	
	public static DialogManager getInstance(){
		if(instance == null){
			instance = new DialogManager();
		}
		
		return instance;
	}
	
	
	/**
	 * The context is passed straight to BlockDialog, so it must be a GameActivity.
	 */
	public void showDialog(Context context,int dialogId){
		
		switch (dialogId) {
		case BLOCK_DIALOG:
			if(!BLOCK_DIALOG_SHOWN){
				BlockDialog blockDialog = new BlockDialog(context);
				blockDialog.show();
				BLOCK_DIALOG_SHOWN = true;
			}
			break;

		// Every id other than BLOCK_DIALOG, including the update and network-error ids, does
		// nothing.
		default:
			break;
		}
	}
	
	
	
	
}
