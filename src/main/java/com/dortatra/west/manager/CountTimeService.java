/*
 * Runs a background service that keeps its own clock in assist data under "timeinfo_2". The clock
 * is seeded once from the system time and then advanced by three seconds on each timer tick, so it
 * moves only while the service is running. The timer and its task are static, so every instance
 * shares them and each start replaces them. dealExitGamePower compares that clock with the stored
 * exit time to grant power regained while the player was away.
 */
package com.dortatra.west.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.utils.Utils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class CountTimeService extends Service {

	public static final String SERVICE_NAME = "com.ixnoza.counttimeservice";
	public static final String COUNT_LOC_NAME = "com.dortatra.west.manager.CountTimeService";
	public static TimerTask timerTask = null;
	public static Timer timer = null;
	public static final int period = 3 * 1000; // 每3秒
	public static final int delay = 1 * 1000; // 1秒钟
	@Override
	public void onCreate() {
		super.onCreate();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any existing timer and task are cancelled and rebuilt so that repeated start commands
		// never stack schedules; a cancelled TimerTask cannot be scheduled again, which is why a
		// fresh one is created.
		try {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			if (timer == null) {
				timer = new Timer();
			}
			if (timerTask == null) {
				timerTask = new TimerTask() {
					@Override
					public void run() {
						// 这里不能有异常抛出 ！！！
						String countTime = DataMananger.getInstance().getAssistData("timeinfo_2");
						// 当前系统时间
						if (TextUtils.isEmpty(countTime)) {
							countTime = System.currentTimeMillis() + "";
							DataMananger.getInstance().saveAssistData("timeinfo_2",countTime);						
						}
						Calendar calendar = Calendar.getInstance();
						// Each tick adds three seconds to the stored value instead of reading the
						// system clock again, so a seed of 1000000 becomes 1003000 after the first
						// tick.
						calendar.setTimeInMillis(Long.parseLong(countTime));
						calendar.add(Calendar.SECOND, 3); // 时间加3秒后
						DataMananger.getInstance().saveAssistData("timeinfo_2",	calendar.getTimeInMillis() + "");
						Utils.isAppWorked(getApplicationContext());
					}
				};
			}
			if (timer != null && timerTask != null) {
				timer.schedule(timerTask, delay, period);
			}
			// START_STICKY asks the system to recreate the service after it is killed.
			return START_STICKY;
		} catch (Exception e) {
			e.printStackTrace();
			return super.onStartCommand(intent, flags, startId);
		}
	}
	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// 被销毁后重新启动服务
		Intent localIntent = new Intent();
		localIntent.setClass(this, CountTimeService.class);
		this.startService(localIntent);
	}
	public void dealExitGamePower() {
		String exit_game_check = DataMananger.getInstance().getUserData(UserDataKey.U_EXIT_GAME_CHECK_TAG);
		if (exit_game_check.equals("0") || TextUtils.isEmpty(exit_game_check)) {
			String enter_out_time = DataMananger.getInstance().getUserData(UserDataKey.U_ENTER_OUT_TIME_TAG);
			if (!TextUtils.isEmpty(enter_out_time) && !enter_out_time.equals("0")) {
				// 如果退出时间不为空，则与计时器记录的时间比较
				String sys_time = DataMananger.getInstance().getAssistData("timeinfo_2");
				if (!TextUtils.isEmpty(sys_time)) {
					// Power is counted only when the clock has reached the saved exit time.
					if (Long.valueOf(sys_time) >= Long.valueOf(enter_out_time)) {
						// 计算体力值
						long common_minus = Long.valueOf(sys_time) - Long.valueOf(enter_out_time);
						// 在检测 计算体力增长
						// 用户当前拥有体力值
						String temp_str_value = DataMananger.getInstance().getUserData(UserDataKey.U_POWER_TAG);
						if (TextUtils.isEmpty(temp_str_value)) {
							temp_str_value = "0";
						}
						int temp_cur_power = Integer.valueOf(temp_str_value);
						// 用户最大体力值
						temp_str_value = DataMananger.getInstance().getUserData(UserDataKey.U_MAX_POWER_TAG);
						if (TextUtils.isEmpty(temp_str_value)) {
							temp_str_value = "0";
						}
						int temp_max_power = Integer.valueOf(temp_str_value);
						// One point is regained per full ten minutes, capped at the maximum. With
						// current 3, max 10 and 35 minutes elapsed, the cap needs 70 minutes, so
						// 35 / 10 gives 3 points and power becomes 6; at 70 minutes or more, power
						// is set straight to 10. Ten minutes or less changes nothing.
						if (common_minus > 10 * 60 * 1000) {
							if (common_minus >= (temp_max_power - temp_cur_power) * 10 * 60 * 1000) {
								DataMananger.getInstance().updateUserData(UserDataKey.U_POWER_TAG,temp_max_power + "",false);
							} else {
								int common_increase = (int) (common_minus / (10 * 60 * 1000));
								DataMananger.getInstance().updateUserData(UserDataKey.U_POWER_TAG,(temp_cur_power + common_increase) + "", false);
							}
						}
						// Both entries are reset even when no power was added, so the same absence
						// is never credited twice. Setting the check to "1" also keeps later calls
						// out of the outer branch, which accepts only "0" or empty.
						DataMananger.getInstance().updateUserData(UserDataKey.U_ENTER_OUT_TIME_TAG, "0",false);
						DataMananger.getInstance().updateUserData(UserDataKey.U_EXIT_GAME_CHECK_TAG, "1", true);
						return;
					}
				}
			}
		}
	}
}
