/*
 * Checks each server call the game makes from its game thread against a local GameServer. setUp
 * starts the server on a free port and routes the game's HTTP traffic through it as a proxy. Tests
 * then read the forms it received on each route and what the game stored from its replies. Each
 * test also checks that a reply updates the stored clock "timeinfo_2". tearDown stops the server
 * and clears the proxy settings, so later tests are not routed to a stopped port.
 */
package com.dortatra.west.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortatra.west.GameLaunch;
import com.dortatra.west.dialog.BlockDialog;
import com.dortatra.west.dialog.DialogManager;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.utils.AndroidToCUtils;
import com.dortatra.west.utils.CToAndroidUtils;

import gameserver.GameServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	private GameServer server;
	private long before;

	@Before
	public void setUp() throws Exception {
		GameLaunch.launch();
		// Port 0 lets the server take any free port; port() reports which one it took.
		server = new GameServer(0);
		pointGameAt(server.port());
		// Seeding a 13-digit value far below the current time lets assertServerTimeSaved tell a
		// newly saved time from the seed.
		DataMananger.getInstance().saveAssistData("timeinfo_2", "1000000000000");
		before = System.currentTimeMillis();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Plain HTTP connections follow these JVM properties, so the game's calls reach the local
	 * server without any URL being changed.
	 */
	private static void pointGameAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static void set(int attrid, String value) {
		AndroidToCUtils.updateUserData(3, attrid, value);
	}

	/**
	 * count is 1-based: a count of 2 waits for two forms and returns the second, at index 1.
	 */
	private Map<String, String> awaitForm(String route, int count) throws Exception {
		GameLaunch.idleUntil(() -> server.received(route).size() >= count);
		return server.received(route).get(count - 1);
	}

	private void assertServerTimeSaved() throws Exception {
		GameLaunch.idleUntil(() -> {
			String time = DataMananger.getInstance().getAssistData("timeinfo_2");
			// The seed 1000000000000 is below before, so the wait ends only once a time at or
			// after the test's start has been saved.
			return time != null && time.length() == 13 && Long.parseLong(time) >= before;
		});
	}

	@Test
	public void registerStoresTheServersUid() throws Exception {
		set(UserDataKey.U_ID, "0");
		// With uid "0" stored, register signs up, and the uid 10001 from the server replaces it.
		GameLaunch.fromGameThread(CToAndroidUtils::register);
		assertEquals("0", awaitForm("signup", 1).get("uid"));
		GameLaunch.idleUntil(() -> "10001".equals(AndroidToCUtils.getUserData(UserDataKey.U_ID)));
		assertServerTimeSaved();
	}

	@Test
	public void loginAppliesGrantsPhoneAndBan() throws Exception {
		// Cleared so the block dialog can be shown again in this test.
		DialogManager.BLOCK_DIALOG_SHOWN = false;
		set(UserDataKey.U_DIAMOND, "100");
		set(UserDataKey.U_BLOCK_USER, "0");
		set(UserDataKey.U_SYS_TIME_POWER_CHECK, "0");
		// The signin reply grants 50 diamonds, sets a phone number and bans the user.
		server.addReplyField("signin", "isfixed", 1);
		server.addReplyField("signin", "diamond", 50);
		server.addReplyField("signin", "h_tel", "4001234567");
		server.addReplyField("signin", "baned", 1);
		GameLaunch.fromGameThread(CToAndroidUtils::login);
		GameLaunch.idleUntil(() -> "1".equals(AndroidToCUtils.getUserData(UserDataKey.U_BLOCK_USER)) && ShadowDialog.getLatestDialog() != null);
		// 100 stored plus 50 granted gives 150. The ban sets U_BLOCK_USER to 1 and shows a
		// BlockDialog.
		assertEquals("150", AndroidToCUtils.getUserData(UserDataKey.U_DIAMOND));
		assertEquals("4001234567", AndroidToCUtils.getUserData(UserDataKey.U_GAME_PHONE));
		// Login marks the time check as 1, just as it does with no server in the last test.
		assertEquals("1", AndroidToCUtils.getUserData(UserDataKey.U_SYS_TIME_POWER_CHECK));
		assertTrue(ShadowDialog.getLatestDialog() instanceof BlockDialog);
		assertServerTimeSaved();

		// Replacing the grant with -30 shows that a negative grant subtracts: 150 - 30 = 120.
		server.addReplyField("signin", "diamond", -30);
		GameLaunch.fromGameThread(CToAndroidUtils::login);
		awaitForm("signin", 2);
		GameLaunch.idleUntil(() -> "120".equals(AndroidToCUtils.getUserData(UserDataKey.U_DIAMOND)));
	}

	@Test
	public void syncSendsTheStoredValues() throws Exception {
		set(UserDataKey.U_DIAMOND, "77");
		set(UserDataKey.U_PASSLEVEL, "12");
		set(UserDataKey.U_ROLE_GREEN, "1");
		set(UserDataKey.U_ROLE_GREEN_SKILL_ONE, "1");
		set(UserDataKey.U_ROLE_GREEN_SKILL_ONE_DEGREE, "3");
		set(UserDataKey.U_ROLE_GREEN_SKILL_TWO, "0");
		set(UserDataKey.U_ROLE_GREEN_SKILL_THREE, "1");
		set(UserDataKey.U_ROLE_GREEN_SKILL_THREE_DEGREE, "5");
		set(UserDataKey.U_ROLE_YELLOW, "0");
		GameLaunch.fromGameThread(CToAndroidUtils::async);
		Map<String, String> form = awaitForm("upload", 1);
		assertEquals("77", form.get("diamond"));
		// U_PASSLEVEL is sent as mission.
		assertEquals("12", form.get("mission"));
		// Green's skills one and three are on at degrees 3 and 5, and skill two is 0, so green
		// goes out as 3,0,5. Yellow, with none of its skills set, goes out as 0,0,0.
		assertEquals("3,0,5", form.get("green"));
		assertEquals("0,0,0", form.get("yellow"));
		assertServerTimeSaved();
	}

	@Test
	public void chargeCodeAddsDiamondsOnceAndRefusesUnknownCodes() throws Exception {
		set(UserDataKey.U_DIAMOND, "10");
		// Registers a code worth 100 diamonds on the server; 10 stored plus 100 gives 110.
		server.addCode("PET2026", 100);
		GameLaunch.fromGameThread(() -> CToAndroidUtils.checkChargeCode("PET2026"));
		GameLaunch.idleUntil(() -> "110".equals(AndroidToCUtils.getUserData(UserDataKey.U_DIAMOND)));
		GameLaunch.idleUntil(() -> "100钻石已经发动到您的账户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("PET2026", awaitForm("tickets", 1).get("cn"));
		assertServerTimeSaved();

		// A second use of the same code is refused with a toast, and the count stays at 110.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.checkChargeCode("PET2026"));
		GameLaunch.idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("110", AndroidToCUtils.getUserData(UserDataKey.U_DIAMOND));
	}

	@Test
	public void summariesReachTheSummaryRoute() throws Exception {
		// Positional arguments map by position: the first to rest, the third to mission, the sixth
		// to diamond and the eighth to rest_step.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitSummaryInfo(1, 2, 3, 4, 5, 6, 7, 8));
		Map<String, String> form = awaitForm("summary", 1);
		assertEquals("1", form.get("rest"));
		assertEquals("3", form.get("mission"));
		assertEquals("6", form.get("diamond"));
		assertEquals("8", form.get("rest_step"));
		assertServerTimeSaved();

		HashMap<String, String> data = new HashMap<String, String>();
		data.put("mission", "21");
		// The map form sends the given fields plus gid, which arrives as 9 although the map held
		// only mission.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitSummaryInfo(data));
		form = awaitForm("summary", 2);
		assertEquals("21", form.get("mission"));
		assertEquals("9", form.get("gid"));
	}

	@Test
	public void eachBoxLogIsSentWithoutWaitingForTheNext() throws Exception {
		// The arguments map to cat, nums and, fourth, gw.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitLotteryInfo(2, 5, 1, 14, 3));
		Map<String, String> form = awaitForm("boxlog", 1);
		assertEquals("2", form.get("cat"));
		assertEquals("5", form.get("nums"));
		assertEquals("14", form.get("gw"));
		assertServerTimeSaved();
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitLotteryInfo(4, 1, 0, 15, 3));
		assertEquals("4", awaitForm("boxlog", 2).get("cat"));

		// Two logs sent back to back from one thread both arrive, in order, as forms three and
		// four.
		GameLaunch.fromGameThread(() -> {
			CToAndroidUtils.submitLotteryInfo(7, 1, 0, 16, 3);
			CToAndroidUtils.submitLotteryInfo(8, 1, 0, 17, 3);
		});
		assertEquals("7", awaitForm("boxlog", 3).get("cat"));
		assertEquals("8", awaitForm("boxlog", 4).get("cat"));
	}

	@Test
	public void withNoServerLoginStillEndsAndBoxLogsGoOn() throws Exception {
		// A server that is started and then stopped leaves a port nothing listens on, so every
		// call to it fails to connect.
		GameServer closed = new GameServer(0);
		closed.stop();
		pointGameAt(closed.port());
		set(UserDataKey.U_SYS_TIME_POWER_CHECK, "0");
		GameLaunch.fromGameThread(CToAndroidUtils::login);
		// Login still completes, which shows as the time check flag becoming 1.
		GameLaunch.idleUntil(() -> "1".equals(AndroidToCUtils.getUserData(UserDataKey.U_SYS_TIME_POWER_CHECK)));
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitLotteryInfo(1, 1, 0, 1, 1));
		// Gives the failed box log time to finish before the proxy is moved.
		Thread.sleep(500);

		pointGameAt(server.port());
		GameLaunch.fromGameThread(() -> CToAndroidUtils.submitLotteryInfo(6, 2, 0, 9, 1));
		// The first form the live server sees is cat 6. So the log sent to the closed port is not
		// delivered later, and its failure does not hold up the next log.
		assertEquals("6", awaitForm("boxlog", 1).get("cat"));
	}
}
