/*
 * Runs the game's server calls: redeeming a code, sign-in, sign-up, uploading the player's state,
 * and logging box and summary records. Each request is built as a map of form fields, always with
 * gid "9" plus device id, SIM id, version and the two ref codes, and usually the local uid. It
 * goes through HttpRequest.requestSPost, whose result map holds an integer "code" and a "result"
 * body string. Only code 200 is parsed as JSON. A 13-digit ts is then saved as assist data, and
 * login, register and sync apply the reply to user data through the same pattern of signed deltas,
 * assignments, limit-shop data and flags. None of the methods start a thread, and each request
 * uses the Context kept from the first getInstance call.
 */
package com.dortatra.west.manager;

import android.content.Context;

import com.dortatra.west.common.Constants;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.LotteryParam;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.ui.GameActivity;
import com.dortatra.west.utils.AndroidToCUtils;
import com.dortatra.west.utils.CToAndroidUtils;
import com.dortatra.west.utils.HttpRequest;
import com.ixnoza.game.common.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A singleton reached only through getInstance, because the constructor is private. getInstance
 * creates the single instance lazily on its first call.
 */
public class NetManager {
	
	private static NetManager instance = null;
	/**
	 * Static and set only by the constructor, which runs once. This is the Context passed to every
	 * requestSPost call in the class.
	 */
	private static Context mContext;
	
	private NetManager(Context context) {
		mContext = context;
	}
	
	/**
	 * Only the first call's context is used. After getInstance(a) then getInstance(b), requests
	 * still use a, because b is ignored once an instance exists.
	 */
	public static NetManager getInstance(Context context) {
		if (instance == null) {
			instance = new NetManager(context);
		}
		return instance;
	}
	
	/**
	 * 
	 * Function  : 校验兑换码
	 *
	 */
	public void checkChargeCode(String duiCode) {
		// Sends the code as "cn" with the common fields. Building the map, the request and the
		// parsing all sit inside the outer try, so any failure is only printed. A 200 reply with
		// error_code 0 applies the diamond value. Codes 1006, 1007 and 1009 show the invalid-code
		// toast, and any other error_code does nothing and shows nothing.
		try {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("gid", "9");
			// Device and SIM ids are read through GameActivity.appActivity, not through the stored
			// mContext. The same holds in every method here.
			paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
			paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
			paramMap.put("v", Constants.Game_INNER_VERSION);
			paramMap.put("mr", Constants.MasterRefCode);
			paramMap.put("r", Constants.MinorRefCode);
			paramMap.put("unsign", "0");
			paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
			paramMap.put("cn", duiCode);

			// The "code" entry is unboxed by a cast. If it were absent, the NullPointerException
			// would land in the outer catch.
			HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://www.game.example/api/tickets", paramMap);
			
			if ((Integer) resultHashMap.get("code") == 200) {
				String resultStr = (String) resultHashMap.get("result");
				try {
					JSONObject resultJsonObject = new JSONObject(resultStr);
					int code = resultJsonObject.getInt("error_code");
					if (code == 0) {
						// ts is read with no has() guard. A success reply without ts throws
						// JSONException, which skips the diamond update and the toast.
						long tempValue = resultJsonObject.getLong("ts");
						// Only 13-digit values, the length of a millisecond epoch count, are
						// saved. A 10-digit value such as 1234567890 is silently dropped.
						if (String.valueOf(tempValue).length() == 13) {
		        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
		        		}
						
						if (resultJsonObject.has("diamond")) {
							int tempIntValue = resultJsonObject.getInt("diamond");
							// Unlike login, zero is not skipped here. A value of 50 adds "50" with
							// mode 1, and -50 subtracts "50" with mode 2. A value of 0 falls to
							// the else branch and subtracts "0".
							if (tempIntValue > 0) {
								AndroidToCUtils.updateUserData(1, UserDataKey.U_DIAMOND, String.valueOf(tempIntValue));
							} else {
								AndroidToCUtils.updateUserData(2, UserDataKey.U_DIAMOND, String.valueOf(-tempIntValue));
							}
							// The toast shows the raw signed number, so a negative value appears
							// as, for example, "-50".
							CToAndroidUtils.showToast(tempIntValue + "钻石已经发动到您的账户");
						}
					} else if (code == 1006 || code == 1007 || code == 1009) {
						CToAndroidUtils.showToast("兑换码无效");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * Function  : 发送登录请求
	 *
	 */
	public void login() {
		// Signs in with the common fields and the local uid. Every exit sets
		// U_SYS_TIME_POWER_CHECK to "1": right after the code is read, at the end of parsing or in
		// its catch, after the 200 branch, and in the outer catch for failures before the code is
		// read.
		try {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("gid", "9");
			paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
			paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
			paramMap.put("v", Constants.Game_INNER_VERSION);
			paramMap.put("mr", Constants.MasterRefCode);
			paramMap.put("r", Constants.MinorRefCode);
			paramMap.put("unsign", "0");
			paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));

			HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/signin", paramMap);
			
			// The code is cast before it is checked. A missing code throws into the outer catch,
			// which still sets the flag.
			int code = (Integer) resultHashMap.get("code");
			
			// 更新方式: 1 增加, 2 减少, 3 赋值
			AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
			if (code == 200) {
				String resultStr = (String) resultHashMap.get("result");
				try {
					JSONObject resultJsonObject = new JSONObject(resultStr);
					// A non-zero error_code skips every update below but still reaches the flag
					// assignment after this block.
					int isSuc = resultJsonObject.getInt("error_code");
					if (isSuc == 0) {
						
						// There is no has() check on ts. A reply without it throws and jumps to
						// the catch, so nothing after this line is applied.
						long tempValue = resultJsonObject.getLong("ts");
						if (String.valueOf(tempValue).length() == 13) {
		        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
		        		}
						
						String tempStrValue;
						
						// h_tel is assigned before isfixed is read. It therefore persists even
						// when the isfixed read below throws.
						if (resultJsonObject.has("h_tel")) {
							tempStrValue = resultJsonObject.getString("h_tel");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_GAME_PHONE, tempStrValue);
						}
						// isfixed is read with getInt and no has() check. A reply without it
						// throws JSONException after ts and h_tel are stored, which skips every
						// later field. Only the value 1 applies the resource deltas.
						int fixedValue = resultJsonObject.getInt("isfixed");
						if (fixedValue == 1) {
							int tempIntValue;
							
							// In login each of the four resources is optional and a zero delta is
							// skipped. A positive value is added. A negative value is subtracted
							// by its absolute value, so mp_yellow -3 subtracts "3" from U_XIANCAO.
							// For Integer.MIN_VALUE the negation overflows to itself, so
							// "-2147483648" is passed with mode 2.
							if (resultJsonObject.has("diamond")) {
								tempIntValue = resultJsonObject.getInt("diamond");
								if (tempIntValue != 0) {
									if (tempIntValue > 0) {
										AndroidToCUtils.updateUserData(1, UserDataKey.U_DIAMOND, String.valueOf(tempIntValue));
									} else {
										AndroidToCUtils.updateUserData(2, UserDataKey.U_DIAMOND, String.valueOf(-tempIntValue));
									}
								}
							}
							if (resultJsonObject.has("mp_yellow")) {
								tempIntValue = resultJsonObject.getInt("mp_yellow");
								if (tempIntValue != 0) {
									if (tempIntValue > 0) {
										AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANCAO, String.valueOf(tempIntValue));
									} else {
										AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANCAO, String.valueOf(-tempIntValue));
									}
								}
								
							}
							if (resultJsonObject.has("mp_blue")) {
								tempIntValue = resultJsonObject.getInt("mp_blue");
								if (tempIntValue != 0) {
									if (tempIntValue > 0) {
										AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANGUO, String.valueOf(tempIntValue));
									} else {
										AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANGUO, String.valueOf(-tempIntValue));
									}
								}
								
							}
							if (resultJsonObject.has("hp")) {
								tempIntValue = resultJsonObject.getInt("hp");
								if (tempIntValue != 0) {
									if (tempIntValue > 0) {
										AndroidToCUtils.updateUserData(1, UserDataKey.U_POWER, String.valueOf(tempIntValue));
									} else {
										AndroidToCUtils.updateUserData(2, UserDataKey.U_POWER, String.valueOf(-tempIntValue));
									}
								}
								
							}
						}
						// The three difficulty levels are assigned whatever isfixed is. Each is
						// converted from the JSON int to its decimal string.
						if (resultJsonObject.has("fbarrier")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_BLOCK_LEVEL, String.valueOf(resultJsonObject.getInt("fbarrier")));
						}
						
						if (resultJsonObject.has("fogre")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_LIFE_LEVEL, String.valueOf(resultJsonObject.getInt("fogre")));
						}
						
						if (resultJsonObject.has("fblock")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_NUM_LEVEL, String.valueOf(resultJsonObject.getInt("fblock")));
						}
						
						// The string fields are copied as returned by getString and overwrite the
						// stored values. A key that is absent leaves the old value in place.
						if (resultJsonObject.has("fmission_s")) {
							tempStrValue = resultJsonObject.getString("fmission_s");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_SHORT, tempStrValue);
						}
						
						if (resultJsonObject.has("fm_skill")) {
							tempStrValue = resultJsonObject.getString("fm_skill");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_SKILL, tempStrValue);
						}
						
						if (resultJsonObject.has("fm_bullet")) {
							tempStrValue = resultJsonObject.getString("fm_bullet");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_BULLET, tempStrValue);
						}
						
						if (resultJsonObject.has("fmission_w")) {
							tempStrValue = resultJsonObject.getString("fmission_w");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_WEIGHT, tempStrValue);
						}
						if (resultJsonObject.has("fmission_d")) {
							tempStrValue = resultJsonObject.getString("fmission_d");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_DOWN, tempStrValue);
						}
						// fmission_n goes through updateGameStep rather than updateUserData, so it
						// is handled by a different routine on the native side.
						if (resultJsonObject.has("fmission_n")) {
							AndroidToCUtils.updateGameStep(resultJsonObject.getString("fmission_n"));
						}
						// checkLimitInfo catches its own exceptions. A malformed sale block
						// therefore does not stop the baned and act_sale_flush checks that follow.
						if (resultJsonObject.has("hassale")) {
							int hasSale = resultJsonObject.getInt("hassale");
							if (hasSale == 1) {
								checkLimitInfo(resultJsonObject);
							}
						}
						if (resultJsonObject.has("baned")) {
							int baned = resultJsonObject.getInt("baned");
							// The user is flagged and the block dialog is shown only when baned is
							// exactly 1. A value of 0 or a missing key never clears an earlier
							// U_BLOCK_USER.
							if (baned == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_BLOCK_USER, "1");
								CToAndroidUtils.showBlockDialog();
							}
						}
						if (resultJsonObject.has("act_sale_flush")) {
							int actSaleFlush = resultJsonObject.getInt("act_sale_flush");
							// U_EXP_BAG is only ever set to "1" in this class and is never reset
							// here.
							if (actSaleFlush == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_EXP_BAG, "1");
							}
						}
					}
					// This is reached both on success and on a non-zero error_code.
					AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
				} catch (Exception e) {
					// The catch covers JSON failures such as a missing ts or isfixed. Fields
					// assigned before the failing read stay applied.
					e.printStackTrace();
					AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
				}
			} 
			// This runs after the 200 branch for every response code, including non-200 replies.
			AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
		} catch (Exception e) {
			e.printStackTrace();
			// This covers failures before the code is read, such as building the parameters or the
			// request itself.
			AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
		}
	}
	
	/**
	 * 
	 * Function  : 发送注册信息
	 *
	 */
	public void register() {
		// Signs up with the same common fields as login. Unlike login, it never touches
		// U_SYS_TIME_POWER_CHECK. It stores the uid the server returns. When isfixed is 1 it
		// requires all four resource keys.
		try {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("gid", "9");
			paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
			paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
			paramMap.put("v", Constants.Game_INNER_VERSION);
			paramMap.put("mr", Constants.MasterRefCode);
			paramMap.put("r", Constants.MinorRefCode);
			paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
			paramMap.put("unsign", "0");
			
			// The sent uid is whatever U_ID holds locally at this moment. It is replaced only if
			// the reply parses as far as the uid line.
			HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/signup", paramMap);
			if ((Integer) resultHashMap.get("code") == 200) {
				String resultStr = (String) resultHashMap.get("result");
				try {
					JSONObject resultJsonObject = new JSONObject(resultStr);
					int isSuc = resultJsonObject.getInt("error_code");
					// A non-zero error_code leaves all local data untouched, including U_ID.
					if (isSuc == 0) {
						
						long tempValue = resultJsonObject.getLong("ts");
						if (String.valueOf(tempValue).length() == 13) {
		        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
		        		}
						
						String tempStrValue;
						if (resultJsonObject.has("h_tel")) {
							tempStrValue = resultJsonObject.getString("h_tel");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_GAME_PHONE, tempStrValue);
						}
						
						// isfixed is read before uid is stored. A reply missing isfixed therefore
						// keeps the old U_ID and applies nothing after h_tel.
						int fixedValue = resultJsonObject.getInt("isfixed");
						
						// The uid is read with getInt and stored as a decimal string regardless of
						// isfixed. A missing or non-numeric uid throws and skips everything that
						// follows.
						AndroidToCUtils.updateUserData(3, UserDataKey.U_ID, String.valueOf(resultJsonObject.getInt("uid")));
						
						if (fixedValue == 1) {
							int tempIntValue;
							// Unlike login, there are no has() guards. If isfixed is 1 and mp_blue
							// is missing, diamond and mp_yellow are already applied, while hp and
							// all later fields are skipped.
							tempIntValue = resultJsonObject.getInt("diamond");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_DIAMOND, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_DIAMOND, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("mp_yellow");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANCAO, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANCAO, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("mp_blue");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANGUO, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANGUO, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("hp");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_POWER, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_POWER, String.valueOf(-tempIntValue));
								}
							}
						}
						// From here the optional fields follow the same rules as login. Each is
						// applied only if its key is present.
						if (resultJsonObject.has("fbarrier")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_BLOCK_LEVEL, String.valueOf(resultJsonObject.getInt("fbarrier")));
						}
						
						if (resultJsonObject.has("fogre")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_LIFE_LEVEL, String.valueOf(resultJsonObject.getInt("fogre")));
						}
						
						if (resultJsonObject.has("fblock")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_NUM_LEVEL, String.valueOf(resultJsonObject.getInt("fblock")));
						}
						if (resultJsonObject.has("fmission_s")) {
							tempStrValue = resultJsonObject.getString("fmission_s");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_SHORT, tempStrValue);
						}
						if (resultJsonObject.has("fmission_w")) {
							tempStrValue = resultJsonObject.getString("fmission_w");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_WEIGHT, tempStrValue);
						}
						if (resultJsonObject.has("fm_skill")) {
							tempStrValue = resultJsonObject.getString("fm_skill");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_SKILL, tempStrValue);
						}
						if (resultJsonObject.has("fm_bullet")) {
							tempStrValue = resultJsonObject.getString("fm_bullet");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_BULLET, tempStrValue);
						}
						if (resultJsonObject.has("fmission_n")) {
							AndroidToCUtils.updateGameStep(resultJsonObject.getString("fmission_n"));
						}
						if (resultJsonObject.has("fmission_d")) {
							tempStrValue = resultJsonObject.getString("fmission_d");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_DOWN, tempStrValue);
						}
						if (resultJsonObject.has("hassale")) {
							int hasSale = resultJsonObject.getInt("hassale");
							if (hasSale == 1) {
								// This is the same limit-shop path as login. Its failures are
								// caught inside checkLimitInfo.
								checkLimitInfo(resultJsonObject);
							}
						}
						if (resultJsonObject.has("baned")) {
							int baned = resultJsonObject.getInt("baned");
							if (baned == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_BLOCK_USER, "1");
								CToAndroidUtils.showBlockDialog();
							}
						}
						if (resultJsonObject.has("act_sale_flush")) {
							int actSaleFlush = resultJsonObject.getInt("act_sale_flush");
							if (actSaleFlush == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_EXP_BAG, "1");
							}
						}
					}
				} catch (Exception e) {
					// Failures are only printed, and no flag is set on any path of this method.
					e.printStackTrace();
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * Function  : 请求同步主角信息
	 *
	 */
	public void sync() {
		// Uploads the current local resources, progress and a skill string for each weapon colour.
		// It then applies the reply like register, with required resource keys when isfixed is 1
		// and optional keys for the rest. Every exit sets U_SYS_TIME_POWER_CHECK to "1".
		try {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("gid", "9");
			paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
			paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
			paramMap.put("v", Constants.Game_INNER_VERSION);
			paramMap.put("mr", Constants.MasterRefCode);
			paramMap.put("r", Constants.MinorRefCode);
			paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
			// The stored strings are sent unchanged. U_POWER goes out as hp_up and U_MAX_POWER as
			// hp_down.
			paramMap.put("diamond", AndroidToCUtils.getUserData(UserDataKey.U_DIAMOND));
			paramMap.put("mp_yellow", AndroidToCUtils.getUserData(UserDataKey.U_XIANCAO));
			paramMap.put("mp_blue", AndroidToCUtils.getUserData(UserDataKey.U_XIANGUO));
			paramMap.put("hp_up", AndroidToCUtils.getUserData(UserDataKey.U_POWER));
			paramMap.put("hp_down", AndroidToCUtils.getUserData(UserDataKey.U_MAX_POWER));
			paramMap.put("mission", AndroidToCUtils.getUserData(UserDataKey.U_PASSLEVEL));
			paramMap.put("key", AndroidToCUtils.getUserData(UserDataKey.U_KEY));
			paramMap.put("unsign", "0");

			// 设置绿色武器等级
			String tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN);
			String resultValue = "";
			// If the colour flag is "0", the entry is "0,0,0". Otherwise each of the three skills
			// contributes "0" if its own flag is "0", or its degree value if not. The parts are
			// joined by commas with none trailing. For example, skill one at degree 4, skill two
			// locked and skill three at degree 2 gives "4,0,2".
			if (tempStrValue.equalsIgnoreCase("0")) {
				resultValue = "0,0,0";
			} else {
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_ONE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_ONE_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_TWO);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_TWO_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_THREE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_GREEN_SKILL_THREE_DEGREE);
					resultValue += tempStrValue;
				}
			}
			// trim removes only leading and trailing whitespace. Any inner spaces in stored degree
			// values are sent as they are.
			paramMap.put("green", resultValue.trim());
			
			// 设置黄色武器等级
			tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW);
			// Resetting to "" matters because the non-zero branch builds by appending. Without the
			// reset, the yellow string would continue the green one.
			resultValue = "";
			if (tempStrValue.equalsIgnoreCase("0")) {
				resultValue = "0,0,0";
			} else {
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_ONE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_ONE_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_TWO);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_TWO_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_THREE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_YELLOW_SKILL_THREE_DEGREE);
					resultValue += tempStrValue;
				}
			}
			paramMap.put("yellow", resultValue.trim());
			
			// 设置蓝色武器等级
			tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE);
			// This is the same reset and the same three-slot layout, using the blue keys.
			resultValue = "";
			if (tempStrValue.equalsIgnoreCase("0")) {
				resultValue = "0,0,0";
			} else {
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_ONE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_ONE_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_TWO);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_TWO_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_THREE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_BLUE_SKILL_THREE_DEGREE);
					resultValue += tempStrValue;
				}
			}
			paramMap.put("blue", resultValue.trim());
			
			// 设置紫色武器等级
			tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE);
			// This is the same reset and the same three-slot layout, using the purple keys.
			resultValue = "";
			if (tempStrValue.equalsIgnoreCase("0")) {
				resultValue = "0,0,0";
			} else {
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_ONE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_ONE_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_TWO);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_TWO_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_THREE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_PURPLE_SKILL_THREE_DEGREE);
					resultValue += tempStrValue;
				}
			}
			paramMap.put("purple", resultValue.trim());
			
			// 设置红色武器等级
			tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED);
			// This is the same reset and the same three-slot layout, using the red keys.
			resultValue = "";
			if (tempStrValue.equalsIgnoreCase("0")) {
				resultValue = "0,0,0";
			} else {
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_ONE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_ONE_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_TWO);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0,";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_TWO_DEGREE);
					resultValue += tempStrValue + ",";
				}
				tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_THREE);
				if (tempStrValue.equalsIgnoreCase("0")) {
					resultValue += "0";
				} else {
					tempStrValue = AndroidToCUtils.getUserData(UserDataKey.U_ROLE_RED_SKILL_THREE_DEGREE);
					resultValue += tempStrValue;
				}
			}
			paramMap.put("red", resultValue.trim());
			
			// HashMap.put replaces the "0" set earlier, so this upload goes out with unsign "1".
			// It is the only request in the class that does so.
			paramMap.put("unsign", "1");
			
			HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/upload", paramMap);
			// The flag is set as soon as the request returns and before the code is checked. A
			// non-200 reply therefore still leaves it at "1".
			AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
			if ((Integer) resultHashMap.get("code") == 200) {
				String resultStr = (String) resultHashMap.get("result");
				try {
					JSONObject resultJsonObject = new JSONObject(resultStr);
					int isSuc = resultJsonObject.getInt("error_code");
					if (isSuc == 0) {
						long tempValue = resultJsonObject.getLong("ts");
						if (String.valueOf(tempValue).length() == 13) {
		        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
		        		}
						
						// As in register, isfixed and, when it is 1, all four resource keys are
						// read without has() checks. A missing one stops the remaining updates.
						int fixedValue = resultJsonObject.getInt("isfixed");
						if (fixedValue == 1) {
							int tempIntValue;
							tempIntValue = resultJsonObject.getInt("diamond");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_DIAMOND, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_DIAMOND, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("mp_yellow");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANCAO, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANCAO, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("mp_blue");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_XIANGUO, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_XIANGUO, String.valueOf(-tempIntValue));
								}
							}
							tempIntValue = resultJsonObject.getInt("hp");
							if (tempIntValue != 0) {
								if (tempIntValue > 0) {
									AndroidToCUtils.updateUserData(1, UserDataKey.U_POWER, String.valueOf(tempIntValue));
								} else {
									AndroidToCUtils.updateUserData(2, UserDataKey.U_POWER, String.valueOf(-tempIntValue));
								}
							}
						}
						// This holds string fields from the reply. tempStrValue is left holding
						// the last weapon key's value from the upload step.
						String tempStrValueTemp;
						if (resultJsonObject.has("fbarrier")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_BLOCK_LEVEL, String.valueOf(resultJsonObject.getInt("fbarrier")));
						}
						
						if (resultJsonObject.has("fogre")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_LIFE_LEVEL, String.valueOf(resultJsonObject.getInt("fogre")));
						}
						
						if (resultJsonObject.has("fblock")) {
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_NUM_LEVEL, String.valueOf(resultJsonObject.getInt("fblock")));
						}
						
						if (resultJsonObject.has("fmission_s")) {
							tempStrValueTemp = resultJsonObject.getString("fmission_s");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_SHORT, tempStrValueTemp);
						}
						// fmission_n is passed to updateGameStep. The other mission fields are
						// assigned through updateUserData.
						if (resultJsonObject.has("fmission_n")) {
							AndroidToCUtils.updateGameStep(resultJsonObject.getString("fmission_n"));
						}
						if (resultJsonObject.has("fmission_w")) {
							tempStrValueTemp = resultJsonObject.getString("fmission_w");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_WEIGHT, tempStrValueTemp);
						}
						if (resultJsonObject.has("fmission_d")) {
							tempStrValueTemp = resultJsonObject.getString("fmission_d");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_DIFF_PASS_DOWN, tempStrValueTemp);
						}
						if (resultJsonObject.has("fm_skill")) {
							tempStrValueTemp = resultJsonObject.getString("fm_skill");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_SKILL, tempStrValueTemp);
						}
						if (resultJsonObject.has("fm_bullet")) {
							tempStrValueTemp = resultJsonObject.getString("fm_bullet");
							AndroidToCUtils.updateUserData(3, UserDataKey.U_FMISSION_BULLET, tempStrValueTemp);
						}
						if (resultJsonObject.has("hassale")) {
							int hasSale = resultJsonObject.getInt("hassale");
							if (hasSale == 1) {
								checkLimitInfo(resultJsonObject);
							}
						}
						if (resultJsonObject.has("baned")) {
							int baned = resultJsonObject.getInt("baned");
							if (baned == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_BLOCK_USER, "1");
								CToAndroidUtils.showBlockDialog();
							}
						}
						if (resultJsonObject.has("act_sale_flush")) {
							int actSaleFlush = resultJsonObject.getInt("act_sale_flush");
							if (actSaleFlush == 1) {
								AndroidToCUtils.updateUserData(3, UserDataKey.U_EXP_BAG, "1");
							}
						}
					}
					// This is reached on success and on a non-zero error_code. A non-200 reply
					// relies on the earlier assignment after the request.
					AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
				} catch (Exception e) {
					e.printStackTrace();
					AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			AndroidToCUtils.updateUserData(3, UserDataKey.U_SYS_TIME_POWER_CHECK, "1");
		}
	}
	
	///////////////////////////////// 检测限时商店剩余的时间   /////////////////////////////////////////////////////////////////
	public void checkLimitInfo(JSONObject resultJsonObject) {
		// Reads four sale fields from a reply that the caller has already parsed and passes them
		// as strings to updateLimitShopData. All reads come before the call, so a missing or
		// non-numeric field skips the update entirely rather than applying part of it.
		try {
			String tempCTimeStr;
			long saleCTime = resultJsonObject.getLong("sale_ctime");
			// A 10-digit value gets "000" appended to reach the 13-digit millisecond form. For
			// example, 1234567890 becomes "1234567890000". Any other length is passed unchanged.
			if (String.valueOf(saleCTime).length() == 10) {
				tempCTimeStr = String.valueOf(saleCTime) + "000";
			} else {
				tempCTimeStr = String.valueOf(saleCTime);
			}
			long id = resultJsonObject.getLong("sale_id");
			// This is integer division, so it truncates: 3600 gives 60, 90 gives 1 and 59 gives 0.
			long totalTime = resultJsonObject.getLong("sale_timeout") / 60;
			String freq = resultJsonObject.getString("sale_fqcy");
			AndroidToCUtils.updateLimitShopData(String.valueOf(id), String.valueOf(totalTime), tempCTimeStr, freq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//////////////////////////////// 提交宝箱信息    /////////////////////////////////////////////////////////////////
	public void submitLotteryInfo(int propType, int propNum, int flag, int level, int sourceId) {
		// No try surrounds building the map, the request or the code cast. Anything thrown there,
		// including a missing code, reaches the caller. Only the JSON parsing is guarded.
		// error_code is never read, so the reply is used only for ts.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gid", "9");
		paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
		paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
		paramMap.put("v", Constants.Game_INNER_VERSION);
		paramMap.put("mr", Constants.MasterRefCode);
		paramMap.put("r", Constants.MinorRefCode);
		paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
		// The parameters map to fields as level to gw, propType to cat, propNum to nums, flag to
		// isbig and sourceId to src.
		paramMap.put("gw", String.valueOf(level));
		paramMap.put("cat", String.valueOf(propType));
		paramMap.put("nums", String.valueOf(propNum));
		paramMap.put("isbig", String.valueOf(flag));
		paramMap.put("src", String.valueOf(sourceId));
		paramMap.put("unsign", "0");
		
		HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/boxlog", paramMap);
		
		if ((Integer) resultHashMap.get("code") == 200) {
			String resultStr = (String) resultHashMap.get("result");
			try {
				JSONObject resultJsonObject = new JSONObject(resultStr);
				// ts is saved on any 200 reply that contains it, whether or not the server
				// reported an error.
				long tempValue = resultJsonObject.getLong("ts");
				if (String.valueOf(tempValue).length() == 13) {
        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//////////////////////////////// 提交宝箱信息    /////////////////////////////////////////////////////////////////
	public void submitLotteryData(LotteryParam data) {
		// Sends the same box record and field names as submitLotteryInfo, but takes the values
		// from a LotteryParam. Exceptions outside the JSON parsing, including a null data
		// argument, reach the caller.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gid", "9");
		paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
		paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
		paramMap.put("v", Constants.Game_INNER_VERSION);
		paramMap.put("mr", Constants.MasterRefCode);
		paramMap.put("r", Constants.MinorRefCode);
		paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
		paramMap.put("gw", String.valueOf(data.level));
		paramMap.put("cat", String.valueOf(data.propType));
		paramMap.put("nums", String.valueOf(data.propNum));
		paramMap.put("isbig", String.valueOf(data.flag));
		paramMap.put("src", String.valueOf(data.sourceId));
		paramMap.put("unsign", "0");
		
		// This uses the same endpoint as submitLotteryInfo, so the server sees the two calls
		// identically.
		HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/boxlog", paramMap);
		
		if ((Integer) resultHashMap.get("code") == 200) {
			String resultStr = (String) resultHashMap.get("result");
			try {
				JSONObject resultJsonObject = new JSONObject(resultStr);
				long tempValue = resultJsonObject.getLong("ts");
				if (String.valueOf(tempValue).length() == 13) {
        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/////////////////////////////////  上报总结信息2  //////////////////////////////////////////////
	public void submitSummaryDataInfo(Map<String, String> data) {
		// The common fields are written into the caller's own map. They overwrite any keys of the
		// same name, and the caller sees them afterwards. No uid is added here, so the request
		// carries only the caller's entries plus these fields.
		data.put("gid", "9");
		data.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
		data.put("sim", CommUtils.getSimId(GameActivity.appActivity));
		data.put("v", Constants.Game_INNER_VERSION);
		data.put("mr", Constants.MasterRefCode);
		data.put("r", Constants.MinorRefCode);
		data.put("unsign", "0");

		// The cast needs the passed map to be a HashMap. Any other Map type throws
		// ClassCastException to the caller. Exceptions here are not caught.
		HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/summary", (HashMap<String, String>) data);

		// As with the box logs, only ts is taken from the reply, and error_code is ignored.
		if ((Integer) resultHashMap.get("code") == 200) {
			String resultStr = (String) resultHashMap.get("result");
			try {
				JSONObject resultJsonObject = new JSONObject(resultStr);
				long tempValue = resultJsonObject.getLong("ts");
				if (String.valueOf(tempValue).length() == 13) {
					DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/////////////////////////////////  上报总结信息  //////////////////////////////////////////////
	public void submitSummaryInfo(int resCode, int addStep, int level, int xianCaoNum, int xianGuoNum, int diamond, int keys, int restStep) {
		// Sends a summary record to the same endpoint as submitSummaryDataInfo, with typed
		// arguments and the local uid. The mapping is resCode to rest, addStep to setups, level to
		// mission, xianCaoNum to mp_yellow, xianGuoNum to mp_blue, keys to keys and restStep to
		// rest_step.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gid", "9");
		paramMap.put("did", CommUtils.getDeviceId(GameActivity.appActivity));
		paramMap.put("sim", CommUtils.getSimId(GameActivity.appActivity));
		paramMap.put("v", Constants.Game_INNER_VERSION);
		paramMap.put("mr", Constants.MasterRefCode);
		paramMap.put("r", Constants.MinorRefCode);
		paramMap.put("uid", AndroidToCUtils.getUserData(UserDataKey.U_ID));
		paramMap.put("rest", String.valueOf(resCode));
		paramMap.put("setups", String.valueOf(addStep));
		paramMap.put("mission", String.valueOf(level));
		paramMap.put("mp_yellow", String.valueOf(xianCaoNum));
		paramMap.put("mp_blue", String.valueOf(xianGuoNum));
		paramMap.put("diamond", String.valueOf(diamond));
		paramMap.put("keys", String.valueOf(keys));
		paramMap.put("rest_step", String.valueOf(restStep));
		paramMap.put("unsign", "0");
		
		// As in the other logging methods, a failure in the request or the code cast is not caught
		// and reaches the caller.
		HashMap<String, Object> resultHashMap = HttpRequest.requestSPost(mContext, "http://mc2.game.example/index.php/api/summary", paramMap);
		
		if ((Integer) resultHashMap.get("code") == 200) {
			String resultStr = (String) resultHashMap.get("result");
			try {
				JSONObject resultJsonObject = new JSONObject(resultStr);
				// The reply is used only to save a 13-digit ts. Shorter or longer values are
				// dropped.
				long tempValue = resultJsonObject.getLong("ts");
				if (String.valueOf(tempValue).length() == 13) {
        			DataMananger.getInstance().saveAssistData("timeinfo_2", String.valueOf(tempValue));
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
