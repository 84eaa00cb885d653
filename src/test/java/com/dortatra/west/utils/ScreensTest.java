/*
 * Robolectric tests for the screens the game opens through CToAndroidUtils: the load and block
 * dialogs, the share chooser, the quit dialogs, the dialer and toasts. Each test starts a fresh
 * GameActivity. It runs one call through the game-thread helper and drains the main looper. It
 * then checks the dialog, the started intent or the recorded process kill through Robolectric
 * shadows.
 */
package com.dortatra.west.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dortatra.petgame.R;
import com.dortatra.west.GameLaunch;
import com.dortatra.west.dialog.BlockDialog;
import com.dortatra.west.dialog.DialogManager;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.ui.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		game = GameLaunch.launch();
		// The block-dialog flag is static, so it is reset here so that the show-once check in the
		// block test starts from false.
		DialogManager.BLOCK_DIALOG_SHOWN = false;
	}

	/**
	 * Idling the main looper after the call runs any UI work the call posted, so assertions see
	 * the dialog or intent it produced.
	 */
	private void call(Runnable call) throws Exception {
		GameLaunch.fromGameThread(call);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Under Robolectric a kill of our own pid is only recorded by ShadowProcess and the test JVM
	 * keeps running, so this reads that record.
	 */
	private static boolean killed() {
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}

	@Test
	public void loadDialogSpinsUntilClosed() throws Exception {
		call(CToAndroidUtils::showLoadDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LoadDialog);
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.pay_load_img).getAnimation());
		call(CToAndroidUtils::closeLoadDialog);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void blockDialogStaysShowsOnceAndItsButtonEndsTheProcess() throws Exception {
		call(CToAndroidUtils::showBlockDialog);
		// The second request must not stack a second dialog, so only one dialog is counted as
		// shown.
		call(CToAndroidUtils::showBlockDialog);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BlockDialog);
		// Back must neither dismiss the dialog nor end the process; only its confirm button does.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertFalse(killed());
		dialog.findViewById(R.id.block_assure_click).performClick();
		assertTrue(killed());
	}

	@Test
	public void shareOpensTheSystemChooserWithTheShareText() throws Exception {
		call(CToAndroidUtils::shareApp);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(game.getString(R.string.share_content), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void quitAsksMiGuExitCancelKeepsTheGameConfirmEndsIt() throws Exception {
		call(CToAndroidUtils::thirdLogout);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click handler may post more work, so the looper is drained again before checking
		// that cancel left the game running.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(killed());
		assertFalse(game.isFinishing());

		call(CToAndroidUtils::quitGame);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(killed());
	}

	@Test
	public void quitDialogOpensOnTheScreenThatAsksAfterTheLastWasDestroyedWithItOpen() throws Exception {
		// This is the manager package's DialogManager, not the imported dialog one, which is why
		// it is fully qualified.
		com.dortatra.west.manager.DialogManager.getInstance(game).showDialog(com.dortatra.west.manager.DialogManager.QUIT_GAME_DIALOG, null);
		GameActivity again = (GameActivity) GameLaunch.game.recreate().get();
		com.dortatra.west.manager.DialogManager.getInstance(again).showDialog(com.dortatra.west.manager.DialogManager.QUIT_GAME_DIALOG, null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// The dialog must wrap the recreated activity, not the destroyed one whose quit dialog was
		// still open.
		assertSame(again, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}

	@Test
	public void callOpensTheDialerWithTheStoredNumber() throws Exception {
		// Type 3 is the assign case, so the stored phone is exactly this string and shows up
		// verbatim in the tel: URI.
		AndroidToCUtils.updateUserData(3, UserDataKey.U_GAME_PHONE, "4001234567");
		call(CToAndroidUtils::callGameProductPhone);
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());
	}

	@Test
	public void toastShowsItsText() throws Exception {
		call(() -> CToAndroidUtils.showToast("体力已满"));
		assertEquals("体力已满", ShadowToast.getTextOfLatestToast());
	}
}
