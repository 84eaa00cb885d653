/*
 * Declares two no-argument callbacks, one to confirm an update and one to cancel it.
 */
package com.dortatra.west.dialog;

public interface IDialogCallback {

	void assureUpdate();
	
	
	void cancelUpdate();
}
