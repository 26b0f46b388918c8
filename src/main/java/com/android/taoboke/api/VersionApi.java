package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.AppInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

public class VersionApi {
    /**
     * 获取最新版本信息
     */
    public static void getNewestVersion(Context context, HudCallback<LzyResponse<AppInfoBean>> callback) {
        OkGo.b("http://www.shopapp.example/shop-api/v1/version/newest")
                .a(context)
                .a("type", "0", new boolean[0])
                .b(callback);
    }

    public static void requestUrl(Context context, String url, com.lzy.okgo.a.d callback) {
        OkGo.a(url)
                .c(3000L)
                .a(context)
                .b(callback);
    }
}
