/*
 * Compares a stored day timestamp with the current time. It reports, as string flags in a map,
 * whether a new day has begun and whether that day directly follows the stored one.
 */
package com.dortatra.west.local;

import com.dortatra.west.ui.GameActivity;
import com.dortatra.west.utils.Utils;
import com.ixnoza.game.common.utils.CommUtils;

import java.util.HashMap;

public class NewDayUtil {

	public static final String TAG = "DebugData";
	
	public static HashMap<String, String> checkNewDay(long dayTime){
		HashMap<String, String> paramMap = new HashMap<String, String>();
		int autoFlag = CommUtils.getSystemTimeAutoFlag(GameActivity.appActivity);
		long nowTime = 0l;
		// When CommUtils returns flag 0, the time comes from Utils.getCountSystemTime instead of
		// the device clock.
		if(autoFlag==0){
			nowTime = Utils.getCountSystemTime();
		}else{
			nowTime = System.currentTimeMillis();
		}
		
		int dif = Utils.requireNewDifFromTwoDay(dayTime, nowTime);

		if(dif==0){
			paramMap.put("isNewDay", "0");
		}else{
			// A gap of zero or fewer days puts only isNewDay "0" in the map; no time is set.
			if(dif<0){
				paramMap.put("isNewDay", "0");
			}else{
				paramMap.put("isNewDay", "1");
				// A gap of exactly 1 counts as consecutive. For example, a gap of 3 gives
				// isContinue "0" and loginDayAdd "-1".
				if(dif==1){
					paramMap.put("isContinue", "1");
					paramMap.put("loginDayAdd", "1");
				}else{
					paramMap.put("isContinue", "0");
					paramMap.put("loginDayAdd", "-1");
				}
				// The time is returned only for a new day, so the caller can store it as the next
				// dayTime.
				paramMap.put("time", ""+nowTime);
			}

		}
		return paramMap;
	}
	
	

}
