/*
 * Fetches the newest app version record by POST and performs a plain GET on any given URL, passing
 * the body to an OkGo FileCallback.
 */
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
        // type is always sent as "0"; callers cannot ask for another value.
        OkGo.post("http://www.shopapp.example/shop-api/v1/version/newest")
                .tag(context)
                .params("type", "0")
                .execute(callback);
    }

    public static void requestUrl(Context context, String url, com.lzy.okgo.callback.FileCallback callback) {
        // Uses GET with a 3000 ms connect timeout; url is used whole, with no base path added.
        OkGo.get(url)
                .connTimeOut(3000L)
                .tag(context)
                .execute(callback);
    }
}
