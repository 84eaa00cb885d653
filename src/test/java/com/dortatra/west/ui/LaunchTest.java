/*
 * Checks what opening the game from its launcher sets up. The first test puts shared state into
 * values that launching should replace, then checks that each one was replaced. The second test
 * follows GameActivity's foreground flag through pause and resume.
 */
package com.dortatra.west.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dortatra.west.GameLaunch;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.LocalConfig;
import com.dortatra.west.local.StoreTempData;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.utils.AndroidToCUtils;
import com.ixnoza.game.unitpay.manager.UnitPayManager;
import com.ixnoza.game.unitpay.migu.MiGuPayConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensSplashThenGameWithMiGuReady() throws Exception {
		// Each value is emptied or changed beforehand, so each assertion below proves the launch
		// itself filled or reset that state.
		LocalConfig.goodsMap.clear();
		DataMananger.getInstance().userMap = null;
		MiGuPayConfig.goodsPayCodeMap = null;
		UnitPayManager.setQuitType(true);
		StoreTempData.executeCode = "1";

		GameActivity game = GameLaunch.launch();

		assertTrue(GameLaunch.splash instanceof WelcomeActivity);
		// The splash finishes itself after it starts GameActivity.
		assertTrue(GameLaunch.splash.isFinishing());
		assertEquals("0", AndroidToCUtils.getUserData(UserDataKey.U_ID)); // libgame is bound
		assertTrue(LocalConfig.goodsMap.containsKey(1020));
		assertNotNull(DataMananger.getInstance().userMap);
		assertEquals(game, GameActivity.appActivity);
		// Once the pay config is loaded, goods 1020 maps to pay code "001".
		assertEquals("001", MiGuPayConfig.getPayCode(1020));
		// Launch sets the quit type back to false, undoing the setQuitType(true) above.
		assertFalse(UnitPayManager.GAME_QUIT_TYPE_NORMAL);
		assertEquals("0", StoreTempData.executeCode);
	}

	@Test
	public void gameTracksPauseAndResume() throws Exception {
		GameLaunch.launch();
		assertTrue(GameActivity.isForeground);
		GameLaunch.game.pause();
		assertFalse(GameActivity.isForeground);
		GameLaunch.game.resume();
		assertTrue(GameActivity.isForeground);
	}
}
