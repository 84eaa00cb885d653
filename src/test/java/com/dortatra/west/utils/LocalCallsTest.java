/*
 * Checks the game's local calls from a non-main thread, with ask returning each call's String
 * result. It covers saved data and its storage, day and streak checks against device time and
 * game-clock time, the clock service WestApp starts, and device queries. setUp launches the game
 * before each test so the calls find it ready.
 */
package com.dortatra.west.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;

import com.dortatra.west.GameLaunch;
import com.dortatra.west.WestApp;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.FileUtil;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.manager.CountTimeService;
import com.dortatra.west.ui.GameActivity;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocalCallsTest {

	/**
	 * One day in milliseconds (86,400,000), used to build earlier timestamps.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		game = GameLaunch.launch();
	}

	private static String ask(java.util.concurrent.Callable<String> call) throws Exception {
		return GameLaunch.askFromGameThread(call);
	}

	@Test
	public void saveDataIsStoredEncryptedAndReadBackAfterReload() throws Exception {
		// Six tags go through the same save-and-read path.
		String[] tags = { "userinfo4_6", "skillinfo4_2", "mapinfo4_1", "prop_freq_1", "lottery_freq", "levelCount" };
		for (String tag : tags) {
			String json = "{\"tag\":\"" + tag + "\",\"level\":7}";
			GameLaunch.fromGameThread(() -> CToAndroidUtils.saveUserInfo(tag, json));
			assertEquals(json, ask(() -> CToAndroidUtils.getConfigInfo(tag)));
			// The stored file text does not contain "level", so the data is not kept as plain
			// JSON.
			assertFalse(FileUtil.getData(tag).contains("level"));
		}
		assertFalse(FileUtil.isFolderEmpty(FileUtil.SD_ROOT_PATH));
		// Reloading the data manager shows that the values survive a reload, not just sit in
		// memory.
		DataMananger.getInstance().initData();
		for (String tag : tags) {
			assertEquals("{\"tag\":\"" + tag + "\",\"level\":7}", ask(() -> CToAndroidUtils.getConfigInfo(tag)));
		}
	}

	@Test
	public void userWrapperIsUnwrappedAndTextThatIsNotJsonLeavesTheStoredValue() throws Exception {
		// A {"user": "..."} wrapper is unwrapped, so only the inner JSON {"map":3} is stored.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.saveUserInfo("mapinfo4_1", "{\"user\":\"{\\\"map\\\":3}\"}"));
		assertEquals("{\"map\":3}", ask(() -> CToAndroidUtils.getConfigInfo("mapinfo4_1")));
		String file = FileUtil.getData("mapinfo4_1");
		// Text that is not JSON is dropped: the read value and the stored file both stay as they
		// were.
		GameLaunch.fromGameThread(() -> CToAndroidUtils.saveUserInfo("mapinfo4_1", "not json"));
		assertEquals("{\"map\":3}", ask(() -> CToAndroidUtils.getConfigInfo("mapinfo4_1")));
		assertEquals(file, FileUtil.getData("mapinfo4_1"));
	}

	@Test
	public void checkNewDayTellsSameDayContinuedAndBrokenStreaks() throws Exception {
		// With automatic time on, the given time is compared against the device clock.
		Settings.Global.putInt(game.getContentResolver(), Settings.Global.AUTO_TIME, 1);
		long now = System.currentTimeMillis();
		// Same day: no new day is reported, and time_current echoes the given time.
		JSONObject same = new JSONObject(ask(() -> CToAndroidUtils.checkNewDay(String.valueOf(now))));
		assertEquals("0", same.getString("time_new_day"));
		assertEquals(String.valueOf(now), same.getString("time_current"));

		// One day back continues the streak: new day 1, continue 1 and login count 1, with
		// time_current moved to the current time.
		JSONObject yesterday = new JSONObject(ask(() -> CToAndroidUtils.checkNewDay(String.valueOf(now - DAY))));
		assertEquals("1", yesterday.getString("time_new_day"));
		assertEquals("1", yesterday.getString("time_continue_flag"));
		assertEquals("1", yesterday.getString("time_login_num"));
		assertTrue(Long.parseLong(yesterday.getString("time_current")) >= now);

		// Three days back breaks the streak: continue is 0 and the login count is -1.
		JSONObject threeDays = new JSONObject(ask(() -> CToAndroidUtils.checkNewDay(String.valueOf(now - 3 * DAY))));
		assertEquals("1", threeDays.getString("time_new_day"));
		assertEquals("0", threeDays.getString("time_continue_flag"));
		assertEquals("-1", threeDays.getString("time_login_num"));

		// An empty last time counts as a new day that continues the streak.
		JSONObject empty = new JSONObject(ask(() -> CToAndroidUtils.checkNewDay("")));
		assertEquals("1", empty.getString("time_new_day"));
		assertEquals("1", empty.getString("time_continue_flag"));

		// With automatic time off and the game clock one day ahead, the check uses the game clock:
		// time_current is now + DAY and a new day is reported.
		Settings.Global.putInt(game.getContentResolver(), Settings.Global.AUTO_TIME, 0);
		DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(now + DAY));
		JSONObject counted = new JSONObject(ask(() -> CToAndroidUtils.checkNewDay(String.valueOf(now))));
		assertEquals("1", counted.getString("time_new_day"));
		assertEquals(String.valueOf(now + DAY), counted.getString("time_current"));
	}

	@Test
	public void sameDayPointHourAndAutomaticTimeFlag() throws Exception {
		long now = System.currentTimeMillis();
		assertTrue(GameLaunch.askFromGameThread(() -> CToAndroidUtils.checkTheSameDay(String.valueOf(now))));
		assertFalse(GameLaunch.askFromGameThread(() -> CToAndroidUtils.checkTheSameDay(String.valueOf(now - DAY))));

		Calendar eight = Calendar.getInstance();
		eight.set(Calendar.HOUR_OF_DAY, 8);
		eight.set(Calendar.MINUTE, 0);
		eight.set(Calendar.SECOND, 0);
		// Calendar's milliseconds are not cleared here, so the two times are compared in whole
		// seconds.
		long pointHour = Long.parseLong(ask(() -> CToAndroidUtils.getPointHourUnixTime(8)));
		assertEquals(eight.getTimeInMillis() / 1000, pointHour / 1000);

		// getSystemTimeConnFlag follows the AUTO_TIME setting: 1 when it is on, 0 when it is off.
		Settings.Global.putInt(game.getContentResolver(), Settings.Global.AUTO_TIME, 1);
		assertEquals(1, (int) GameLaunch.askFromGameThread(CToAndroidUtils::getSystemTimeConnFlag));
		Settings.Global.putInt(game.getContentResolver(), Settings.Global.AUTO_TIME, 0);
		assertEquals(0, (int) GameLaunch.askFromGameThread(CToAndroidUtils::getSystemTimeConnFlag));
	}

	@Test
	public void theAppStartsTheClockAndEachTickMovesItOnThreeSeconds() throws Exception {
		// WestApp.onCreate has already started the service, and its intent is reused to run the
		// service here.
		Intent started = shadowOf(WestApp.getApplication()).getNextStartedService();
		assertEquals(CountTimeService.class.getName(), started.getComponent().getClassName());

		DataMananger.getInstance().saveAssistData("timeinfo_2", "1700000000000");
		ServiceController<CountTimeService> service = Robolectric.buildService(CountTimeService.class, started).create().startCommand(0, 1);
		try {
			// Polls up to 100 times at 50 ms intervals, about five seconds, for the first change.
			for (int i = 0; i < 100 && "1700000000000".equals(DataMananger.getInstance().getAssistData("timeinfo_2")); i++) {
				Thread.sleep(50);
			}
			// One tick adds 3000 ms, so 1700000000000 becomes 1700000003000.
			assertEquals("1700000003000", DataMananger.getInstance().getAssistData("timeinfo_2"));
		} finally {
			// Destroying the service in finally stops the ticking even when the assertion fails.
			service.destroy();
		}
	}

	@Test
	public void deviceQueries() throws Exception {
		game.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", " PET2026 "));
		// Spaces around a text clip are trimmed.
		assertEquals("PET2026", ask(CToAndroidUtils::getClipboardStr));
		game.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://pet/1")));
		// A clip holding a URI rather than text gives an empty string.
		assertEquals("", ask(CToAndroidUtils::getClipboardStr));
		assertEquals("3003999999", Utils.LoadChannelID(game));

		assertTrue(GameLaunch.askFromGameThread(CToAndroidUtils::checkNetConnected));
		// With no active network, the check reports not connected.
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(GameLaunch.askFromGameThread(CToAndroidUtils::checkNetConnected));

		String versionName = game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionName;
		// getSystemVersionCode returns the manifest versionName, which must not be empty.
		assertEquals(versionName, CToAndroidUtils.getSystemVersionCode());
		assertNotEquals("", versionName);
		// U_CODE_EXECUTE reads "0" after launch.
		assertEquals("0", CToAndroidUtils.getClientTempData(UserDataKey.U_CODE_EXECUTE));
	}
}
