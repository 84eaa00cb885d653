/*
 * Checks purchases end to end: a request sent from a non-main thread goes through the launched
 * game, and the outcome is read back from fields that GameInterface and NativeGame record. setUp
 * clears those fields before each test, so any value seen afterwards comes from that test's own
 * purchase.
 */
package com.dortatra.west.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.dortatra.petgame.R;
import com.dortatra.west.GameLaunch;
import com.dortatra.west.ui.GameActivity;
import com.dortatra.west.utils.CToAndroidUtils;

import cn.cmgame.billing.api.GameInterface;
import libgame.NativeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		game = GameLaunch.launch();
		GameInterface.lastBillingIndex = null;
		NativeGame.payGoodsId = -1;
		NativeGame.payStatus = -1;
	}

	@After
	public void tearDown() {
		// Puts the billing result back to 2 so a success set in one test does not carry into the
		// next.
		GameInterface.setBillingResult(2);
	}

	private void buy(int goodsId) throws Exception {
		GameLaunch.fromGameThread(() -> CToAndroidUtils.sendPayMessage(goodsId));
		// Waiting for either signal covers both endings: a result reported for that id, or a toast
		// when the purchase stops before billing.
		GameLaunch.idleUntil(() -> NativeGame.payGoodsId == goodsId || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void unpaidPurchaseIsReportedFailed() throws Exception {
		buy(1020);
		// Goods 1020 goes to billing with index "001". With no payment made, it is reported with
		// status 500.
		assertEquals("001", GameInterface.lastBillingIndex);
		assertEquals(1020, NativeGame.payGoodsId);
		assertEquals(500, NativeGame.payStatus);
	}

	@Test
	public void paymentSetByTheTestIsReportedSucceeded() throws Exception {
		GameInterface.setBillingResult(1);
		// With billing result 1, goods 1043 uses index "027" and is reported with status 200.
		buy(1043);
		assertEquals("027", GameInterface.lastBillingIndex);
		assertEquals(200, NativeGame.payStatus);
	}

	@Test
	public void otherSimGetsTheToastAndNoBilling() throws Exception {
		// The subscriber id set here makes the purchase stop at the mobile type toast, with no
		// billing call and no reported result.
		shadowOf(game.getSystemService(TelephonyManager.class)).setSubscriberId("460011234567890");
		buy(1020);
		assertEquals(game.getString(R.string.mobile_type_alert), ShadowToast.getTextOfLatestToast());
		assertNull(GameInterface.lastBillingIndex);
		assertEquals(-1, NativeGame.payGoodsId);
	}

	@Test
	public void goodsNotSoldIsReportedFailedWithoutBilling() throws Exception {
		// 9999 is not among LocalConfig's goods ids, so it fails without reaching billing.
		buy(9999);
		assertNull(GameInterface.lastBillingIndex);
		assertEquals(500, NativeGame.payStatus);
	}
}
