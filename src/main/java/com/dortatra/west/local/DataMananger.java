/*
 * Keeps the game's saved JSON records in memory and in step with encrypted files, through FileUtil
 * and EncryptUtils. initFileInfo reads each file, decrypts it and caches the plain JSON string in
 * a public field; if the file is missing or decryption fails, it caches an empty string instead.
 * getFileJsonData and getUserData read from those cached strings. updateFileInfo, updateUserData
 * and saveAssistData encrypt their data and write it back. The user record is also mirrored in
 * userMap, which parseJsonToUserMap rebuilds from userJsonInfo after a load or an updateFileInfo
 * call.
 */
package com.dortatra.west.local;

import android.text.TextUtils;

import com.dortatra.west.utils.EncryptUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataMananger {

	private static DataMananger instance;
	private static final String tag = "PetData";
	// key used to encrypt and decrypt the stored files
	private static final String SECURE_KEY = "YOUR_ENCRYPTION_KEY";
	// ================基本信息==============
	public static final String USER_INFO = "userinfo4_6";
	/**
	 * LEVEL_INFO has no cached field and is never loaded by initFileInfo. Only updateFileInfo
	 * writes its file.
	 */
	public static final String LEVEL_INFO = "levelinfo";
	public static final String TIME_INFO = "timeinfo_2";
	public static final String SKILL_ATTACK_INFO = "skillinfo4_2";
	public static final String MAP_INFO = "mapinfo4_1";
	public static final String PROP_FREQ_INFO = "prop_freq_1";
	public static final String LOTTERY_FREQ_INFO = "lottery_freq";
	public static final String LEVEL_COUNT_INFO = "levelCount";
	// =================基本信息==============

	public String userJsonInfo;
	/**
	 * Each cached string holds decrypted JSON, or an empty string when its file is absent or
	 * unreadable. It stays null until initFileInfo runs.
	 */
	public String skillJsonInfo;
	public String mapJsonInfo;
	public String propFreqJsonInfo;
	public String lotteryFreqJsonInfo;
	public String levelCountJsonInfo; //关卡计数信息
	
	/**
	 * userMap stays null until parseJsonToUserMap runs. After that it holds every top-level user
	 * field as a string.
	 */
	public HashMap<String, String> userMap = null;



	private DataMananger() {
	}

	public static DataMananger getInstance() {
		if (instance == null) {
			instance = new DataMananger();
		}
		return instance;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		
		initFileInfo();
		
	}

	public void initFileInfo() {

		// The user record is loaded first. Each block after it follows the same pattern: an empty
		// or missing file caches an empty string.
		initUserInfo();		


		String skillinfo = FileUtil.getData(SKILL_ATTACK_INFO);
		try {
			if (TextUtils.isEmpty(skillinfo)) {
				skillJsonInfo = "";
			} else {
				try {
					skillinfo = EncryptUtils.decrypt(
							SECURE_KEY, skillinfo);
				} catch (Exception e) {
					e.printStackTrace();
					skillinfo = "";
				} finally {
					// The finally block caches whatever skillinfo ended with. After a decryption
					// failure that is an empty string, never the ciphertext.
					skillJsonInfo = skillinfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		String mapinfo = FileUtil.getData(MAP_INFO);
		try {
			if (TextUtils.isEmpty(mapinfo)) {
				mapJsonInfo = "";
			} else {
				try {
					mapinfo = EncryptUtils.decrypt(SECURE_KEY,
							mapinfo);
				} catch (Exception e) {
					e.printStackTrace();
					mapinfo = "";
				} finally {
					mapJsonInfo = mapinfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String propfreqinfo = FileUtil.getData(PROP_FREQ_INFO);
		try {
			if (TextUtils.isEmpty(propfreqinfo)) {
				propFreqJsonInfo = "";
			} else {
				try {
					propfreqinfo = EncryptUtils.decrypt(
							SECURE_KEY, propfreqinfo);
				} catch (Exception e) {
					e.printStackTrace();
					propfreqinfo = "";
				} finally {
					propFreqJsonInfo = propfreqinfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String lotteryfreqinfo = FileUtil.getData(LOTTERY_FREQ_INFO);
		try {
			if (TextUtils.isEmpty(lotteryfreqinfo)) {
				lotteryFreqJsonInfo = "";
			} else {
				try {
					lotteryfreqinfo = EncryptUtils.decrypt(
							SECURE_KEY, lotteryfreqinfo);
				} catch (Exception e) {
					e.printStackTrace();
					lotteryfreqinfo = "";
				} finally {
					lotteryFreqJsonInfo = lotteryfreqinfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String levelCountInfo = FileUtil.getData(LEVEL_COUNT_INFO);
		try {
			if (TextUtils.isEmpty(levelCountInfo)) {
				levelCountJsonInfo = "";
			} else {
				try {
					levelCountInfo = EncryptUtils.decrypt(
							SECURE_KEY, levelCountInfo);
				} catch (Exception e) {
					e.printStackTrace();
					levelCountInfo = "";
				} finally {
					levelCountJsonInfo = levelCountInfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取文件数据
	 */
	public String getFileJsonData(String fileName) {
		// A file name that matches no known record falls through and returns an empty string.
		String jsonStr = "";

		
		if (fileName.equalsIgnoreCase(USER_INFO)) {
			jsonStr = userJsonInfo;
		} else if (fileName.equalsIgnoreCase(SKILL_ATTACK_INFO)) {
			jsonStr = skillJsonInfo;
		} else if (fileName.equalsIgnoreCase(MAP_INFO)) {
			jsonStr = mapJsonInfo;
		} else if (fileName.equalsIgnoreCase(PROP_FREQ_INFO)) {
			jsonStr = propFreqJsonInfo;
		} else if (fileName.equalsIgnoreCase(LOTTERY_FREQ_INFO)) {
			jsonStr = lotteryFreqJsonInfo;
		} else if (fileName.equalsIgnoreCase(LEVEL_COUNT_INFO)) {
			jsonStr = levelCountJsonInfo;
		}

		// A null cached field, such as one read before initData, also comes back as an empty
		// string.
		if (TextUtils.isEmpty(jsonStr)) {
			jsonStr = "";
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// A record wrapped as {"user": ...} returns only the inner value. If the cached
				// string is not a JSON object, the parse throws and the raw string is returned
				// unchanged.
				if (jsonObject.has("user")) {
					jsonStr = jsonObject.getString("user");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonStr;

	}

	/**
	 * 更新文件内容
	 */
	public void updateFileInfo(String key, String value) {

		String encryptedStr = "";
		try {
			// The value must be a JSON object. If it is not, the code jumps to the catch before
			// the cache or encryptedStr is touched. encryptedStr then stays empty, and
			// FileUtil.saveData skips empty values, so no file is written.
			JSONObject jsonObject = new JSONObject(value);
			// The same unwrapping as in getFileJsonData, so the cache and the file store only the
			// inner value.
			if (jsonObject.has("user")) {
				value = jsonObject.getString("user");
			}


			if (key.equalsIgnoreCase(USER_INFO)) {
				userJsonInfo = value;
				// The map is rebuilt from the new string so getUserData and updateUserData see the
				// same data.
				parseJsonToUserMap();
			} else if (key.equalsIgnoreCase(LEVEL_INFO)){
				
				
			}else if(key.equalsIgnoreCase(SKILL_ATTACK_INFO)){
				skillJsonInfo = value;
			}else if(key.equalsIgnoreCase(MAP_INFO)){
				mapJsonInfo = value;
			}else if(key.equalsIgnoreCase(PROP_FREQ_INFO)){
				propFreqJsonInfo = value;
			}else if(key.equalsIgnoreCase(LOTTERY_FREQ_INFO)){
				lotteryFreqJsonInfo = value;
			}else if(key.equalsIgnoreCase(LEVEL_COUNT_INFO)){
				levelCountJsonInfo = value;
			}
			

			encryptedStr = EncryptUtils.encrypt(SECURE_KEY,
					value);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Writes go to the file named by the matched constant. A key that matches none of them is
		// neither cached nor saved.
		if (key.equalsIgnoreCase(USER_INFO)) {
			FileUtil.saveData(USER_INFO, encryptedStr);
		} else if (key.equalsIgnoreCase(LEVEL_INFO)){
			
			FileUtil.saveData(LEVEL_INFO, encryptedStr);
		}else if(key.equalsIgnoreCase(SKILL_ATTACK_INFO)){
			FileUtil.saveData(SKILL_ATTACK_INFO, encryptedStr);
		}else if(key.equalsIgnoreCase(MAP_INFO)){
			FileUtil.saveData(MAP_INFO, encryptedStr);
		}else if(key.equalsIgnoreCase(PROP_FREQ_INFO)){
			FileUtil.saveData(PROP_FREQ_INFO, encryptedStr);
		}else if(key.equalsIgnoreCase(LOTTERY_FREQ_INFO)){
			FileUtil.saveData(LOTTERY_FREQ_INFO, encryptedStr);
		}else if(key.equalsIgnoreCase(LEVEL_COUNT_INFO)){
			FileUtil.saveData(LEVEL_COUNT_INFO, encryptedStr);
		}
	}
	
	/**
	 * Reads any key's file outside the cached records. Returns null if reading or decryption
	 * throws.
	 */
	public String getAssistData(String assistKey){
		String assistJsonData = null;
		try {
			String encryptedData = FileUtil.getData(assistKey);

			assistJsonData = EncryptUtils.decrypt(SECURE_KEY, encryptedData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return assistJsonData;
	}
	
	/**
	 * Encrypts and writes without touching any cache. An empty encrypted result is skipped by
	 * FileUtil.saveData.
	 */
	public void saveAssistData(String assistKey,String info){

		try {
			String encryptedStr = EncryptUtils.encrypt(
					SECURE_KEY, info);

			FileUtil.saveData(assistKey, encryptedStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化用户信息
	 */
	public void initUserInfo() {

		String userinfo = FileUtil.getData(USER_INFO);

		try {
			if (TextUtils.isEmpty(userinfo)) {
				userJsonInfo = "";
			} else {
				try {
					userinfo = EncryptUtils.decrypt(SECURE_KEY,
							userinfo);
				} catch (Exception e) {
					e.printStackTrace();
					userinfo = "";
				} finally {
					userJsonInfo = userinfo;
				}
			}
			
			// This runs even when userJsonInfo is empty. The parse then fails inside
			// parseJsonToUserMap, leaving userMap empty rather than null.
			parseJsonToUserMap();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取用户信息
	 */
	public String getUserData(String uType) {
		try {
			// An empty cache triggers a reload from the file. If the reload also leaves it empty,
			// the JSONObject constructor throws and an empty string is returned.
			if (TextUtils.isEmpty(userJsonInfo)) {
				initUserInfo();
			}
			JSONObject jsonObject = new JSONObject(userJsonInfo);
			if (jsonObject.has(uType)) {
				return jsonObject.getString(uType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 刷新变量内容以及文件内容
	 * 
	 */
	public void updateUserData(String uType, String uState, boolean isSaved) {

		try {
			// The reload makes sure userMap exists before containsKey is called on it.
			if (userMap == null || userMap.size() == 0) {
				initUserInfo();
			}
			
			// Only keys already in the record are changed; new keys are ignored. For example,
			// uType "coin" on a record without "coin" leaves the map as it was, but the string is
			// still rebuilt below.
			if (userMap.containsKey(uType)) {

				userMap.put(uType, uState);
			}
			// The string is rebuilt from the map. Every value is a String there, so a stored
			// number such as 5 comes back as "5".
			userJsonInfo = new JSONObject(userMap).toString();

			// When isSaved is false, the change lives only in memory until a later saved update
			// writes the whole record.
			if (isSaved) {
				String encryptedStr = EncryptUtils.encrypt(
						SECURE_KEY, userJsonInfo);

				FileUtil.saveData(USER_INFO, encryptedStr);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * 解析用户信息
	 */
	public void parseJsonToUserMap() {
		
		// The map is replaced before parsing. Any parse failure therefore leaves an empty map,
		// never the old one.
		userMap = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(userJsonInfo);
			// names() returns null for an empty object. The loop then throws and is caught,
			// leaving the map empty.
			JSONArray jsonArray = jsonObject.names();
			for (int i = 0; i < jsonArray.length(); i++) {
				String name = jsonArray.getString(i);
				// getString turns numbers, booleans and nested objects into their string form.
				userMap.put(name, jsonObject.getString(name));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
