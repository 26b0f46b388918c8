/*
 * Reads the points bill and the prepaid goods list, and submits a points exchange for a phone
 * number and a goods id. Each is a single OkGo POST answered through a HudCallback, with no shared
 * state between calls.
 */
package com.android.taoboke.api;

import com.android.taoboke.bean.IntegralBillBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.PrepaidBean;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

/**
 * 积分
 */
public class IntegralApi {

    public static void listIntegralBills(Object tag, int start, String queryType, String from, String to, HudCallback<LzyResponse<IntegralBillBean>> callback) {
        // from and to are sent as queryMinIntegral and queryMaxIntegral, alongside queryType,
        // start and a fixed limit of 10.
        OkGo.<LzyResponse<IntegralBillBean>>post("http://www.shop.example/shop-api/v1/integral/bill")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("queryType", queryType)
                .params("queryMinIntegral", from)
                .params("queryMaxIntegral", to)
                .execute(callback);
    }

    public static void listPrepaidGoods(Object context, HudCallback<LzyResponse<Map<String, List<PrepaidBean>>>> callback) {
        // The parameter named context can be any Object and is used only as the request tag. No
        // form fields are sent.
        OkGo.<LzyResponse<Map<String, List<PrepaidBean>>>>post("http://www.shop.example/shop-api/v1/integral/exchange/fee/goods")
                .tag(context)
                .execute(callback);
    }

    public static void exchangeFee(Object tag, String phone, String id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // phone goes out as tel, and id goes out as goods_id.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/integral/exchange/fee")
                .tag(tag)
                .params("tel", phone)
                .params("goods_id", id)
                .execute(callback);
    }

}
