/*
 * Builds a static lookup from integer goods ids to three-digit billing code strings for the game
 * id held in gameId, and answers lookups against it. initPayCode must run after gameId is set and
 * before getPayCode, and each call replaces the map with a fresh one. Every branch that matches
 * loads the same twenty-one pairs. A game id that matches no branch leaves the map empty, so every
 * lookup then yields an empty string.
 */
package com.ixnoza.game.unitpay.migu;

import java.util.HashMap;

public class MiGuPayConfig {
	
	/**
	 * Stays null until initPayCode runs; getPayCode checks for that and returns an empty string
	 * instead of failing.
	 */
	public static HashMap<Integer, String> goodsPayCodeMap = null;
	/**
	 * 咪果游戏id
	 */
	public static String gameId = "";
	
	/**
	 * 初始化咪果支付码
	 */
	public static void initPayCode() {
		// The map is replaced before the id is parsed, so if parsing throws, the previous entries
		// are gone and lookups return an empty string.
		goodsPayCodeMap = new HashMap<Integer, String>();
		// gameId must hold a decimal integer, or parseInt throws NumberFormatException, which this
		// method does not catch. Only the range branch uses the parsed value.
		int mGameId = Integer.parseInt(gameId);
        // The string branches compare exact text, so an id written as "09" parses to 9 but matches
        // neither "9" nor the 15 to 34 range, and leaves the map empty.
        if (gameId.equalsIgnoreCase("9")) {
            goodsPayCodeMap.put(1020, "001");
            goodsPayCodeMap.put(1021, "002");
            goodsPayCodeMap.put(1022, "003");
            goodsPayCodeMap.put(1023, "004");
            goodsPayCodeMap.put(1024, "005");
            goodsPayCodeMap.put(1027, "009");
            goodsPayCodeMap.put(1030, "012");
            goodsPayCodeMap.put(1031, "015");

            goodsPayCodeMap.put(1001, "006");
            goodsPayCodeMap.put(1025, "026");

            goodsPayCodeMap.put(1033, "016");
            goodsPayCodeMap.put(1036, "017");

            goodsPayCodeMap.put(1039, "018");
            goodsPayCodeMap.put(1040, "019");
            goodsPayCodeMap.put(1041, "020");
            goodsPayCodeMap.put(1042, "021");

            goodsPayCodeMap.put(1037, "022");
            goodsPayCodeMap.put(1035, "023");
            goodsPayCodeMap.put(1038, "024");
            goodsPayCodeMap.put(1034, "025");
            goodsPayCodeMap.put(1043, "027");

        }
        else if (gameId.equalsIgnoreCase("13")) {
            goodsPayCodeMap.put(1020, "001");
            goodsPayCodeMap.put(1021, "002");
            goodsPayCodeMap.put(1022, "003");
            goodsPayCodeMap.put(1023, "004");
            goodsPayCodeMap.put(1024, "005");
            goodsPayCodeMap.put(1027, "009");
            goodsPayCodeMap.put(1030, "012");
            goodsPayCodeMap.put(1031, "015");

            goodsPayCodeMap.put(1001, "006");
            goodsPayCodeMap.put(1025, "026");

            goodsPayCodeMap.put(1033, "016");
            goodsPayCodeMap.put(1036, "017");

            goodsPayCodeMap.put(1039, "018");
            goodsPayCodeMap.put(1040, "019");
            goodsPayCodeMap.put(1041, "020");
            goodsPayCodeMap.put(1042, "021");

            goodsPayCodeMap.put(1037, "022");
            goodsPayCodeMap.put(1035, "023");
            goodsPayCodeMap.put(1038, "024");
            goodsPayCodeMap.put(1034, "025");
            goodsPayCodeMap.put(1043, "027");

        }
        else if (mGameId >= Integer.parseInt("15")
                && mGameId <= Integer.parseInt("34")) {
            // The range is inclusive, so ids 15 and 34 both land here; the "35" branch below is
            // reached only when gameId is exactly "35".
            goodsPayCodeMap.put(1020, "001");
            goodsPayCodeMap.put(1021, "002");
            goodsPayCodeMap.put(1022, "003");
            goodsPayCodeMap.put(1023, "004");
            goodsPayCodeMap.put(1024, "005");
            goodsPayCodeMap.put(1027, "009");
            goodsPayCodeMap.put(1030, "012");
            goodsPayCodeMap.put(1031, "015");

            goodsPayCodeMap.put(1001, "006");
            goodsPayCodeMap.put(1025, "026");

            goodsPayCodeMap.put(1033, "016");
            goodsPayCodeMap.put(1036, "017");

            goodsPayCodeMap.put(1039, "018");
            goodsPayCodeMap.put(1040, "019");
            goodsPayCodeMap.put(1041, "020");
            goodsPayCodeMap.put(1042, "021");

            goodsPayCodeMap.put(1037, "022");
            goodsPayCodeMap.put(1035, "023");
            goodsPayCodeMap.put(1038, "024");
            goodsPayCodeMap.put(1034, "025");
            goodsPayCodeMap.put(1043, "027");
        }
        else if (gameId.equalsIgnoreCase("35")) {
            goodsPayCodeMap.put(1020, "001");
            goodsPayCodeMap.put(1021, "002");
            goodsPayCodeMap.put(1022, "003");
            goodsPayCodeMap.put(1023, "004");
            goodsPayCodeMap.put(1024, "005");
            goodsPayCodeMap.put(1027, "009");
            goodsPayCodeMap.put(1030, "012");
            goodsPayCodeMap.put(1031, "015");

            goodsPayCodeMap.put(1001, "006");
            goodsPayCodeMap.put(1025, "026");

            goodsPayCodeMap.put(1033, "016");
            goodsPayCodeMap.put(1036, "017");

            goodsPayCodeMap.put(1039, "018");
            goodsPayCodeMap.put(1040, "019");
            goodsPayCodeMap.put(1041, "020");
            goodsPayCodeMap.put(1042, "021");

            goodsPayCodeMap.put(1037, "022");
            goodsPayCodeMap.put(1035, "023");
            goodsPayCodeMap.put(1038, "024");
            goodsPayCodeMap.put(1034, "025");
            goodsPayCodeMap.put(1043, "027");
        }
	}
	
	/**
	 * Example: after initialising with game id "20", getPayCode(1001) returns "006" and
	 * getPayCode(1002) returns an empty string because 1002 has no entry.
	 */
	public static String getPayCode(int goodsId) {
		String result = "";
		// containsKey guards the get, so an unmapped id never yields null and callers always
		// receive a non-null string.
		if(goodsPayCodeMap != null && goodsPayCodeMap.containsKey(goodsId)) {
			result = goodsPayCodeMap.get(goodsId);
		}
		return result;
	}
}
