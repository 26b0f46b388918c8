/*
 * Stand-in for the OpenIM SDK's SimpleKVStore: int settings kept in the application's
 * SharedPreferences (the application YWAPI.init was given).
 */
package com.alibaba.wxlib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SimpleKVStore {

    private static final String PREFS_NAME = "SimpleKVStore";

    public static int getIntPrefs(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setIntPrefs(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return SysUtil.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
