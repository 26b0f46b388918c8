/*
 * Submits a cash application for an account and an amount, and delivers a CashApplyBean through
 * the callback.
 */
package com.android.taoboke.api;

import com.android.taoboke.bean.CashApplyBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

/**
 * 提现
 */
public class CashApi {

    public static void applyCash(Object tag, Integer id, String amount, HudCallback<LzyResponse<CashApplyBean>> callback) {
        // id is unboxed with intValue(), so a null id throws a NullPointerException before any
        // request is sent. amount stays a String.
        OkGo.<LzyResponse<CashApplyBean>>post("http://www.shop.example/shop-api/v2/cash/apply")
                .tag(tag)
                .params("accountId", id.intValue())
                .params("amount", amount)
                .execute(callback);
    }

}
