/*
 * Fetches a page of up to ten banks filtered by a name. The request is tagged with the caller's
 * Context so it can be cancelled through that Context.
 */
package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.BankInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

/**
 * 银行
 */
public class BankApi {

    public static void listBanks(Context context, int start, String name, HudCallback<LzyResponse<Map<String, List<BankInfoBean>>>> callback) {
        // The name parameter goes out as searchName.
        OkGo.<LzyResponse<Map<String, List<BankInfoBean>>>>post("http://www.shop.example/shop-api/v1/bank")
                .tag(context)
                .params("start", start)
                .params("limit", 10)
                .params("searchName", name)
                .execute(callback);
    }

}
