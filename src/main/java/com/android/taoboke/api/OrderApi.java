/*
 * Lists orders, retrieves or tracks orders, reports purchases back to the server, checks an
 * exemption code and reads order statistics. Each is an asynchronous OkGo POST answered through a
 * HudCallback. The two sync methods take the same arguments and differ only in the endpoint path
 * they post to. Tags come from the caller, either as an Object or as an Android Context.
 */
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
        // state, startTime and endTime are strings sent without parsing, and the page size is
        // fixed at 10.
        OkGo.<LzyResponse<OrderBean>>post("http://www.shop.example/shop-api/v2/orders")
                .tag(tag)
                .params("state", state)
                .params("start", start)
                .params("limit", 10)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .execute(callback);
    }

    public static void retrieveOrders(Context context, String orders, String type, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // orders and type are both single strings, forwarded without checks.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/orders/retrieve")
                .tag(context)
                .params("orders", orders)
                .params("type", type)
                .execute(callback);
    }

    public static void trackOrder(Context context, String orderNumber, String type, String productLink, String remark, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // Parameter names differ from the form keys: orderNumber is sent as trackId and
        // productLink is sent as url.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/orders/track")
                .tag(context)
                .params("trackId", orderNumber)
                .params("type", type)
                .params("url", productLink)
                .params("remark", remark)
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
        // Form fields are sent by name, so the order of these params calls (activityId and itemId
        // last) does not have to follow the parameter list.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/sync")
                .tag(tag)
                .params("productId", productId)
                .params("tradeId", tradeId)
                .params("goodsName", goodsName)
                .params("tradeAmount", tradeAmount)
                .params("goodsImgUrl", goodsImgUrl)
                .params("activityId", activityId)
                .params("itemId", itemId)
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
        // Sends the same fields as syncOrder to a separate created-order sync path. When a field
        // is added, both methods need it.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/created/sync")
                .tag(tag)
                .params("productId", productId)
                .params("tradeId", tradeId)
                .params("goodsName", goodsName)
                .params("tradeAmount", tradeAmount)
                .params("goodsImgUrl", goodsImgUrl)
                .params("activityId", activityId)
                .params("itemId", itemId)
                .execute(callback);
    }

    public static void checkJoinExemption(Object tag,String serviceName,
                                      String code,
                                      HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // serviceName and code are forwarded as given.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/orders/joinExemption")
                .tag(tag)
                .params("serviceName", serviceName)
                .params("code", code)
                .execute(callback);
    }

    public static void getOrderStatistics(Object tag, int type, HudCallback<LzyResponse<OrderStatisticsBean>> callback) {
        // The int type is the only form field.
        OkGo.<LzyResponse<OrderStatisticsBean>>post("http://www.shop.example/shop-api/v2/orders/statistics")
                .tag(tag)
                .params("type", type)
                .execute(callback);
    }

}
