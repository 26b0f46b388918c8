package com.bravafen.library.utils;

import android.content.Context;
import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one app-wide tag and an on/off switch, both set once
 * through builder(context)...build().
 */
public class LogUtils {

    private static String sTag = "LogUtils";

    private static boolean sLogEnabled = true;

    private LogUtils() {
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static void e(String msg) {
        if (sLogEnabled) {
            Log.e(sTag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLogEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sLogEnabled) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Logs at info level under the app tag, prefixed with the simple name of the calling class.
     */
    public static void info(String msg, Class<?> cls) {
        if (sLogEnabled) {
            Log.i(sTag, cls.getSimpleName() + ": " + msg);
        }
    }

    public static void error(String msg, Class<?> cls) {
        if (sLogEnabled) {
            Log.e(sTag, cls.getSimpleName() + ": " + msg);
        }
    }

    public static class Builder {

        private String tag = sTag;

        private boolean logEnabled = sLogEnabled;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Makes the tag and switch of this builder the ones every later log call uses.
         */
        public void build() {
            sTag = tag;
            sLogEnabled = logEnabled;
        }
    }
}
