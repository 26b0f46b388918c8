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
        OkGo.<LzyResponse<IntegralBillBean>>b("http://www.shop.example/shop-api/v1/integral/bill")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .a("queryType", queryType, new boolean[0])
                .a("queryMinIntegral", from, new boolean[0])
                .a("queryMaxIntegral", to, new boolean[0])
                .b(callback);
    }

    public static void listPrepaidGoods(Object context, HudCallback<LzyResponse<Map<String, List<PrepaidBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<PrepaidBean>>>>b("http://www.shop.example/shop-api/v1/integral/exchange/fee/goods")
                .a(context)
                .b(callback);
    }

    public static void exchangeFee(Object tag, String phone, String id, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v1/integral/exchange/fee")
                .a(tag)
                .a("tel", phone, new boolean[0])
                .a("goods_id", id, new boolean[0])
                .b(callback);
    }

}
