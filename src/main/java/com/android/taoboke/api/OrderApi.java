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
        OkGo.<LzyResponse<OrderBean>>post("http://www.shop.example/shop-api/v2/orders")
                .tag(tag)
                .params("state", state, new boolean[0])
                .params("start", start, new boolean[0])
                .params("limit", 10, new boolean[0])
                .params("startTime", startTime, new boolean[0])
                .params("endTime", endTime, new boolean[0])
                .execute(callback);
    }

    public static void retrieveOrders(Context context, String orders, String type, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/orders/retrieve")
                .tag(context)
                .params("orders", orders, new boolean[0])
                .params("type", type, new boolean[0])
                .execute(callback);
    }

    public static void trackOrder(Context context, String orderNumber, String type, String productLink, String remark, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/orders/track")
                .tag(context)
                .params("trackId", orderNumber, new boolean[0])
                .params("type", type, new boolean[0])
                .params("url", productLink, new boolean[0])
                .params("remark", remark, new boolean[0])
                .execute(callback);
    }

    public static void syncOrder(Object tag,String productId,
                                 String tradeId,
                                 String activityId,
                                 String itemId,
                                 String goodsName,
                                 String tradeAmount,
                                 String goodsImgUrl,
                                 HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/sync")
                .tag(tag)
                .params("productId", productId, new boolean[0])
                .params("tradeId", tradeId, new boolean[0])
                .params("goodsName", goodsName, new boolean[0])
                .params("tradeAmount", tradeAmount, new boolean[0])
                .params("goodsImgUrl", goodsImgUrl, new boolean[0])
                .params("activityId", activityId, new boolean[0])
                .params("itemId", itemId, new boolean[0])
                .execute(callback);
    }

    public static void syncCreatedOrder(Object tag,String productId,
                                 String tradeId,
                                 String activityId,
                                 String itemId,
                                 String goodsName,
                                 String tradeAmount,
                                 String goodsImgUrl,
                                 HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/created/sync")
                .tag(tag)
                .params("productId", productId, new boolean[0])
                .params("tradeId", tradeId, new boolean[0])
                .params("goodsName", goodsName, new boolean[0])
                .params("tradeAmount", tradeAmount, new boolean[0])
                .params("goodsImgUrl", goodsImgUrl, new boolean[0])
                .params("activityId", activityId, new boolean[0])
                .params("itemId", itemId, new boolean[0])
                .execute(callback);
    }

    public static void checkJoinExemption(Object tag,String serviceName,
                                      String code,
                                      HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/joinExemption")
                .tag(tag)
                .params("serviceName", serviceName, new boolean[0])
                .params("code", code, new boolean[0])
                .execute(callback);
    }

    public static void getOrderStatistics(Object tag, int type, HudCallback<LzyResponse<OrderStatisticsBean>> callback) {
        OkGo.<LzyResponse<OrderStatisticsBean>>post("http://www.shop.example/shop-api/v2/orders/statistics")
                .tag(tag)
                .params("type", type, new boolean[0])
                .execute(callback);
    }

}
