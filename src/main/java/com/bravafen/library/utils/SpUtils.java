/*
 * Wraps one named SharedPreferences file, chosen at construction. Values are read from it and
 * written through a single editor that is created once and reused. Each write calls apply at once,
 * so the change is visible to reads right away while the disk write happens asynchronously.
 */
package com.bravafen.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SpUtils {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SpUtils(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences(name, 0);
        editor = prefs.edit();
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        // The short getters fall back to fixed values: null for strings, -1 for int, long and
        // float, and false for boolean. A stored -1 or false cannot be told apart from a missing
        // key without calling contains.
        return getStringWithDefault(key, null);
    }

    public String getStringWithDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getIntWithDefault(key, -1);
    }

    public int getIntWithDefault(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLongWithDefault(key, -1l);
    }

    public long getLongWithDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String key) {
        return getFloatWithDefault(key, -1f);
    }

    public float getFloatWithDefault(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        // Removes every key in this preferences file, not only the keys written through this
        // instance.
        editor.clear().apply();
    }

}
