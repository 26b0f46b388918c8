package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.OrderBean;
import com.android.taoboke.bean.OrderStatisticsBean;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

import java.util.Map;

public class OrderApi {

    public static void listOrders(Object tag, int start, String state, String startTime, String endTime, HudCallback<LzyResponse<OrderBean>> callback) {
        OkGo.<LzyResponse<OrderBean>>b("http://www.shop.example/shop-api/v2/orders")
                .a(tag)
                .a("state", state, new boolean[0])
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .a("startTime", startTime, new boolean[0])
                .a("endTime", endTime, new boolean[0])
                .b(callback);
    }

    public static void retrieveOrders(Context context, String orders, String type, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v1/orders/retrieve")
                .a(context)
                .a("orders", orders, new boolean[0])
                .a("type", type, new boolean[0])
                .b(callback);
    }

    public static void trackOrder(Context context, String orderNumber, String type, String productLink, String remark, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v1/orders/track")
                .a(context)
                .a("trackId", orderNumber, new boolean[0])
                .a("type", type, new boolean[0])
                .a("url", productLink, new boolean[0])
                .a("remark", remark, new boolean[0])
                .b(callback);
    }

    public static void syncOrder(Object tag,String productId,
                                 String tradeId,
                                 String activityId,
                                 String itemId,
                                 String goodsName,
                                 String tradeAmount,
                                 String goodsImgUrl,
                                 HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/orders/sync")
                .a(tag)
                .a("productId", productId, new boolean[0])
                .a("tradeId", tradeId, new boolean[0])
                .a("goodsName", goodsName, new boolean[0])
                .a("tradeAmount", tradeAmount, new boolean[0])
                .a("goodsImgUrl", goodsImgUrl, new boolean[0])
                .a("activityId", activityId, new boolean[0])
                .a("itemId", itemId, new boolean[0])
                .b(callback);
    }

    public static void syncCreatedOrder(Object tag,String productId,
                                 String tradeId,
                                 String activityId,
                                 String itemId,
                                 String goodsName,
                                 String tradeAmount,
                                 String goodsImgUrl,
                                 HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/orders/created/sync")
                .a(tag)
                .a("productId", productId, new boolean[0])
                .a("tradeId", tradeId, new boolean[0])
                .a("goodsName", goodsName, new boolean[0])
                .a("tradeAmount", tradeAmount, new boolean[0])
                .a("goodsImgUrl", goodsImgUrl, new boolean[0])
                .a("activityId", activityId, new boolean[0])
                .a("itemId", itemId, new boolean[0])
                .b(callback);
    }

    public static void checkJoinExemption(Object tag,String serviceName,
                                      String code,
                                      HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/orders/joinExemption")
                .a(tag)
                .a("serviceName", serviceName, new boolean[0])
                .a("code", code, new boolean[0])
                .b(callback);
    }

    public static void getOrderStatistics(Object tag, int type, HudCallback<LzyResponse<OrderStatisticsBean>> callback) {
        OkGo.<LzyResponse<OrderStatisticsBean>>b("http://www.shop.example/shop-api/v2/orders/statistics")
                .a(tag)
                .a("type", type, new boolean[0])
                .b(callback);
    }

}
