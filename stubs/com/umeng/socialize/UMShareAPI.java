/*
 * Stand-in for the Umeng share SDK's UMShareAPI: no network, no account and no WeChat or QQ
 * client. A third-party sign-in (getPlatformInfo) signs in one stand-in account per platform:
 * the listener hears onStart and then onComplete, on the main thread, with that account's
 * profile under the SDK's keys (uid for QQ, unionid for WeChat, screen_name, gender,
 * profile_image_url, access_token), its id made from the platform's name. Activity results have
 * nothing waiting for them.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {

    /** The action code of a profile request, as the SDK reports it to UMAuthListener. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String id = "standin-" + platform.name().toLowerCase(Locale.ROOT);
                Map<String, String> profile = new HashMap<>();
                profile.put(platform == SHARE_MEDIA.WEIXIN ? "unionid" : "uid", id);
                profile.put("screen_name", platform + "用户");
                profile.put("gender", "男");
                profile.put("profile_image_url", "http://www.shop.example/icon/" + id + ".png");
                profile.put("access_token", id + "-token");
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
