/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: no network, no account, so page
 * sessions and sign-ins are reported to no one. Like the SDK, it makes the application
 * context known to ContextUtil when a page resumes.
 */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class MobclickAgent {

    public static void onResume(Context context) {
        ContextUtil.setContext(context);
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }
}
