/*
 * Holds the integer and string keys that the rest of the program uses to read and write per-user
 * values in its data store. CountTimeService, for example, reads power, max power, exit time and
 * the exit check through the string tags. The integer keys are plain constants with no logic, so
 * any two with the same number address the same slot.
 */
package com.dortatra.west.local;

public class UserDataKey {
	public static final int U_ID = 100;
	public static final int U_DIAMOND = 101;
	public static final int U_POWER = 102;
	public static final int U_FLAGTIME = 103;
	public static final int U_MAX_POWER = 107;
	public static final int U_PASSLEVEL = 109;
	public static final int U_XIANCAO = 110;
	public static final int U_XIANGUO = 111;
	public static final int U_KEY = 112; // 密钥
	/**
	 * Each colour role takes a block of ten numbers starting at its role key: the role itself,
	 * three skill keys in a row, then three degree keys spaced two apart. So green runs from 113
	 * to 121, and the next role starts at 123.
	 */
	public static final int U_ROLE_GREEN = 113;
	public static final int U_ROLE_GREEN_SKILL_ONE = 114;
	public static final int U_ROLE_GREEN_SKILL_TWO = 115;
	public static final int U_ROLE_GREEN_SKILL_THREE = 116;
	public static final int U_ROLE_GREEN_SKILL_ONE_DEGREE = 117;
	public static final int U_ROLE_GREEN_SKILL_TWO_DEGREE = 119;
	public static final int U_ROLE_GREEN_SKILL_THREE_DEGREE = 121;

	public static final int U_ROLE_YELLOW = 123;
	public static final int U_ROLE_YELLOW_SKILL_ONE = 124;
	public static final int U_ROLE_YELLOW_SKILL_TWO = 125;
	public static final int U_ROLE_YELLOW_SKILL_THREE = 126;
	public static final int U_ROLE_YELLOW_SKILL_ONE_DEGREE = 127;
	public static final int U_ROLE_YELLOW_SKILL_TWO_DEGREE = 129;
	public static final int U_ROLE_YELLOW_SKILL_THREE_DEGREE = 131;

	public static final int U_ROLE_BLUE = 133;
	public static final int U_ROLE_BLUE_SKILL_ONE = 134;
	public static final int U_ROLE_BLUE_SKILL_TWO = 135;
	public static final int U_ROLE_BLUE_SKILL_THREE = 136;
	public static final int U_ROLE_BLUE_SKILL_ONE_DEGREE = 137;
	public static final int U_ROLE_BLUE_SKILL_TWO_DEGREE = 139;
	public static final int U_ROLE_BLUE_SKILL_THREE_DEGREE = 141;

	public static final int U_ROLE_PURPLE = 143;
	public static final int U_ROLE_PURPLE_SKILL_ONE = 144;
	public static final int U_ROLE_PURPLE_SKILL_TWO = 145;
	public static final int U_ROLE_PURPLE_SKILL_THREE = 146;
	public static final int U_ROLE_PURPLE_SKILL_ONE_DEGREE = 147;
	public static final int U_ROLE_PURPLE_SKILL_TWO_DEGREE = 149;
	public static final int U_ROLE_PURPLE_SKILL_THREE_DEGREE = 151;

	public static final int U_ROLE_RED = 153;
	public static final int U_ROLE_RED_SKILL_ONE = 154;
	public static final int U_ROLE_RED_SKILL_TWO = 155;
	public static final int U_ROLE_RED_SKILL_THREE = 156;
	public static final int U_ROLE_RED_SKILL_ONE_DEGREE = 157;
	public static final int U_ROLE_RED_SKILL_TWO_DEGREE = 159;
	public static final int U_ROLE_RED_SKILL_THREE_DEGREE = 161;

	/**
	 * U_LIMIT_ID and U_LIMIT_BUY_ID both equal 184, and both total-time keys equal 186, so the
	 * limited-shop and limited-buy names read and write the same two slots.
	 */
	public static final int U_LIMIT_ID = 184;
	public static final int U_LIMIT_TOTALTIME = 186; // 限时商店时间
	
	public static final int U_LIMIT_BUY_ID = 184;
	public static final int U_LIMIT_BUY_TOTALTIME = 186; // 限时购买商店时间
	public static final int U_LIMIT_BUY_BEGIN_TIME = 187; // 限时购买商店起始时间
	public static final int U_BLOCK_USER = 196; // 是否禁用
	public static final int U_GAME_PHONE = 199;

	/**
	 * Keys are not in numeric order: 189 to 192 sit here while 167 to 170 appear further down, so
	 * search the whole class for a number before adding one.
	 */
	public static final int U_DIFF_BLOCK_LEVEL = 189;
	public static final int U_DIFF_NUM_LEVEL = 190;
	public static final int U_DIFF_LIFE_LEVEL = 191;
	/**
	 * The _TAG strings are a separate key space from the integer keys: CountTimeService looks up
	 * power, max power and exit data by these strings, not by U_POWER or U_MAX_POWER.
	 */
	public static final String U_ID_TAG = "id";
	public static final String U_POWER_TAG = "power";
	public static final String U_MAX_POWER_TAG = "max_power";
	public static final String U_LIMIT_SHOP_TIME_TAG = "limit_shop_time";

	public static final String U_EXIT_GAME_CHECK_TAG = "exit_game_check";
	public static final int U_CODE_EXECUTE = 198;

	public static final int U_SYS_TIME_POWER_CHECK = 209;

	public static final int U_SOUND_SWITCHER = 167; // 音效
	public static final int U_MUSIC_SWITCHER = 168; // 背景音乐

	public static final int U_DIFF_CUS_PARAM = 192;
	
	public static final int U_ENTER_IN_TIME = 169; // 进入游戏起始秒
	public static final int U_ENTER_OUT_TIME = 170;// 退出游戏的时间
	public static final String U_ENTER_OUT_TIME_TAG = "enter_out_time";
	
	public static final int U_EXP_BAG = 228;
	
	public static final int U_DIFF_PASS_DOWN = 213;
	public static final int U_DIFF_PASS_WEIGHT = 212;
	public static final int U_DIFF_PASS_SHORT = 235;
	
	public static final int U_FMISSION_SKILL = 236;
	public static final int U_FMISSION_BULLET = 237;
}
