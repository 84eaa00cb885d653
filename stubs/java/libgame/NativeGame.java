/*
 * Stand-in for the game's native (C++) side, the Java half: stubs/native/game.c hands each
 * AndroidToCUtils native on to these methods. It keeps the user data table and the last of each
 * report, where a test can read them.
 */
package libgame;

import java.util.HashMap;

public class NativeGame {

	private static final HashMap<Integer, String> userData = new HashMap<Integer, String>();

	public static int payMode = -1;
	public static int payGoodsId = -1;
	public static int payStatus = -1;
	public static String payData;
	public static int soundStatus = -1;
	public static String gameStep;
	public static String[] limitShopData;

	/** type 1 adds data to attribute attrid, 2 subtracts it, 3 assigns it. */
	public static synchronized void updateUserData(int type, int attrid, String data) {
		if (type == 3) {
			userData.put(attrid, data);
		} else if (type == 1 || type == 2) {
			long value = Long.parseLong(getUserData(attrid));
			long change = Long.parseLong(data);
			userData.put(attrid, String.valueOf(type == 1 ? value + change : value - change));
		}
	}

	public static synchronized String getUserData(int attrid) {
		String value = userData.get(attrid);
		return value == null ? "0" : value;
	}

	public static synchronized void reportPayMode(int mode) {
		payMode = mode;
	}

	public static synchronized void reportPayResult(int goodsId, int status, String data) {
		payGoodsId = goodsId;
		payStatus = status;
		payData = data;
	}

	public static synchronized void updateSoundStatus(int status) {
		soundStatus = status;
	}

	public static synchronized void updateGameStep(String step) {
		gameStep = step;
	}

	public static synchronized void updateLimitShopData(String data1, String data2, String data3, String data4) {
		limitShopData = new String[] { data1, data2, data3, data4 };
	}
}
