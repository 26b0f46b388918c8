/*
 * Stand-in for the Umeng SDK's ContextUtil: holds the application context that an Umeng entry
 * point (UMShareAPI.get, MobclickAgent.onResume) handed over; until then it knows none.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static String getPackageName() {
        return sContext == null ? null : sContext.getPackageName();
    }
}
