/*
 * Stand-in for the OpenIM SDK's YWAPI: no network, no account. init keeps the application and
 * app key; getIMKitInstance gives the IM kit of a user (one per user and app key). SDK log
 * output is only a flag here.
 */
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {

    private static String sAppKey;
    private static boolean sLogOutput = true;
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    public static void init(Application application, String appKey) {
        SysUtil.setApplication(application);
        sAppKey = appKey;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static void enableSDKLogOutput(boolean enable) {
        sLogOutput = enable;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId);
            KITS.put(key, kit);
        }
        return kit;
    }
}
