// Part of the shop server stand-in (see ShopServer): the trade page's order endpoints of api/OrderApi.
package com.android.taoboke.server;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Orders the buy page (AlibcCustomWebViewActivity) reports: a paid trade (v2/orders/sync) becomes
 * the user's order in state "1" 已付款, an order placed and not paid (v2/orders/created/sync) one in
 * state "0" 待付款 until its payment is synced; v1/orders/track records the page's steps.
 */
final class TradeRoutes {

    private TradeRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v2/orders/sync", request -> sync(request, true));
        server.route("/shop-api/v2/orders/created/sync", request -> sync(request, false));
        server.route("/shop-api/v1/orders/track", TradeRoutes::track);
    }

    /**
     * tradeId (the order number) with the product (productId) or favorable goods (activityId)
     * bought; goodsName, tradeAmount, goodsImgUrl and itemId as the page read them, else the
     * product's own. The integral is the user's reward in cents, unsettled until the shop settles.
     */
    private static Object sync(ShopServer.Request request, boolean paid) throws ShopServer.ApiException {
        Store.User user = request.user();
        String tradeId = request.param("tradeId");
        if (tradeId == null) {
            throw new ShopServer.ApiException(1000, "缺少订单号");
        }
        Store.Order order = null;
        for (Store.Order existing : request.store.orders) {
            if (tradeId.equals(existing.order_id) && String.valueOf(existing.uid).equals(user.uid)) {
                order = existing;
            }
        }
        if (order == null) {
            order = new Store.Order();
            order.uid = Integer.parseInt(user.uid);
            order.order_id = tradeId;
            order.order_time = Store.now();
            order.goods_type = "1";
            order.flag = "0";
            order.integral_settlement = "0";
            request.store.orders.add(order);
        }
        String productId = request.param("productId");
        String activityId = request.param("activityId");
        Store.Product product = productId == null ? null : request.store.product(productId, null);
        Store.FavorableGoods goods = request.store.favorableGoods(activityId);
        order.productId = productId;
        order.activityId = activityId;
        order.itemId = request.param("itemId");
        String name = null, price = null, img = null, itemId = order.itemId;
        double reward = 0;
        if (product != null) {
            name = product.product_name;
            price = String.format(Locale.US, "%.2f", product.price_after_coupons);
            img = product.pic;
            itemId = itemId != null ? itemId : product.product_taobao_id;
            reward = ProductRoutes.reward(product, user);
        } else if (goods != null) {
            name = goods.goods_name;
            price = goods.price;
            img = goods.goods_img;
            reward = Double.parseDouble(goods.award);
        }
        order.goods_id = itemId;
        order.goods_name = request.param("goodsName") != null ? request.param("goodsName") : name;
        order.goods_price = request.param("tradeAmount") != null ? request.param("tradeAmount") : price;
        order.goods_img = request.param("goodsImgUrl") != null ? request.param("goodsImgUrl") : img;
        order.integral = String.valueOf(Math.round(reward * 100));
        order.integral_unsettlement = order.integral;
        if (paid) {
            order.state = "1";
            order.state_name = "已付款";
            order.pay_time = Store.now();
        } else if (!"1".equals(order.state)) {
            order.state = "0";
            order.state_name = "待付款";
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.order_id);
        data.put("state", order.state);
        return data;
    }

    /** trackId (one opening of the page), type (its step, 0 to 5), url and remark: recorded for the user. */
    private static Object track(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        if (request.param("trackId") == null) {
            throw new ShopServer.ApiException(1000, "缺少跟踪号");
        }
        Store.OrderTrack track = new Store.OrderTrack();
        track.uid = Integer.parseInt(user.uid);
        track.trackId = request.param("trackId");
        track.action = request.param("type");
        track.url = request.param("url");
        track.remark = request.param("remark");
        track.time = Store.now();
        request.store.orderTracks.add(track);
        return new LinkedHashMap<String, Object>();
    }
}
