/*
 * Loads every file under assets/sound into one SoundPool and records each returned sound id under
 * its file name.
 */
package com.dortatra.west.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效管理: 预加载assets/sound下的音效
 */
public class SoundManager {

	private static final String SOUND_DIR = "sound";

	private static SoundManager instance = null;
	private Context mContext;
	private SoundPool soundPool;
	private HashMap<String, Integer> soundMap = new HashMap<String, Integer>();

	private SoundManager(Context context) {
		mContext = context;
		// At most 10 sounds play at once, on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * Only the first call's context is kept; contexts passed later are ignored.
	 */
	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
		return instance;
	}

	public void preLoadEffect() throws IOException {
		AssetManager assets = mContext.getAssets();
		String[] files = assets.list(SOUND_DIR);
		// A null listing returns without loading anything.
		if (files == null) {
			return;
		}
		for (String file : files) {
			// Names already in the map are skipped, so a repeat call loads only new files.
			if (!soundMap.containsKey(file)) {
				soundMap.put(file, soundPool.load(assets.openFd(SOUND_DIR + "/" + file), 1));
			}
		}
	}
}
