/*
 * Keeps each logged-in user's sound and vibration choices as ints in the library's key-value
 * store. A value of 1 means on, and 1 is also returned when nothing is saved.
 */
package com.android.taoboke.openim;

import com.alibaba.wxlib.util.SimpleKVStore;

public class NotificationPrefs {

	private static String soundKey = "need_sound";
	private static String vibrationKey = "need_vibration";

	public static int getSoundSetting() {
		return SimpleKVStore.getIntPrefs(getLoginUserId() + soundKey, 1);
	}

	public static void setSoundSetting(int needSound) {
		SimpleKVStore.setIntPrefs(getLoginUserId() + soundKey, needSound);
	}

	public static int getVibrationSetting() {
		return SimpleKVStore.getIntPrefs(getLoginUserId() + vibrationKey, 1);
	}

	public static void setVibrationSetting(int needVibration) {
		SimpleKVStore.setIntPrefs(getLoginUserId() + vibrationKey,
				needVibration);
	}

	/**
	 * Prefixing keys with this id keeps users apart; for example, the id "42" gives the key
	 * "42need_sound".
	 */
	private static String getLoginUserId() {
		return OpenimManager.getInstance().getIMKit().getIMCore().getLongLoginUserId();
	}
}
