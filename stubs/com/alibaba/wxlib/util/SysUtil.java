/*
 * Stand-in for the OpenIM SDK's SysUtil: holds the application that YWAPI.init was given, and
 * tells whether this is the app's main process (its process name has no ":suffix").
 */
package com.alibaba.wxlib.util;

import android.app.Application;

import java.io.FileInputStream;
import java.io.IOException;

public class SysUtil {

    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isMainProcess() {
        String name = currentProcessName();
        return name == null || name.indexOf(':') < 0;
    }

    /**
     * The first word of /proc/self/cmdline, which on Android is the process name; null if it
     * can't be read.
     */
    private static String currentProcessName() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return null;
            }
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Nothing more to read anyway.
                }
            }
        }
    }
}
