// Part of the shop server stand-in (see ShopServer): the wallet's order endpoints (my orders,
// retrieval, statistics, outside activities) and v2/tb/api's page of the user's Taobao orders.
package com.android.taoboke.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders (Store.orders) and the orders in the user's Taobao account (Store.tbOrders):
 * a Taobao order becomes one of the user's orders, state "1", when its number is retrieved or
 * synced to an outside activity.
 */
final class WalletOrderRoutes {

    /** v2/tb/api's pageType of the user's Taobao orders (RetrieveAutoTBOrderActivity). */
    static final int TB_PAGE_ORDERS = 2;
    /** Taobao orders on one v2/tb/api page. */
    static final int TB_PAGE_SIZE = 10;

    private WalletOrderRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v2/orders", WalletOrderRoutes::orders);
        server.route("/shop-api/v1/orders/retrieve", WalletOrderRoutes::retrieve);
        server.route("/shop-api/v2/orders/statistics", WalletOrderRoutes::statistics);
        server.route("/shop-api/v2/outside/activity/info", WalletOrderRoutes::outsideInfo);
        server.route("/shop-api/v2/outside/activity/sync", WalletOrderRoutes::outsideSync);
        server.tbPage(TB_PAGE_ORDERS, WalletOrderRoutes::tbOrders);
    }

    /** The user's order made from this Taobao order: "1" paid, "3" settled, "4" void. */
    static Store.Order order(Store.TbOrder tbOrder, String state) {
        Store.Order order = new Store.Order();
        order.uid = Integer.parseInt(tbOrder.uid);
        order.order_id = tbOrder.order_id;
        order.goods_id = tbOrder.goods_id;
        order.goods_name = tbOrder.goods_name;
        order.integral = tbOrder.integral;
        order.state = state;
        order.state_name = "1".equals(state) ? "已付款" : "3".equals(state) ? "已结算" : "已失效";
        order.order_time = tbOrder.create_time;
        order.pay_time = "4".equals(state) ? null : tbOrder.create_time;
        order.receive_time = "3".equals(state) ? tbOrder.create_time : null;
        order.goods_img = tbOrder.goods_img;
        order.goods_price = tbOrder.goods_price;
        order.goods_type = "1";
        order.flag = "0";
        order.integral_settlement = "3".equals(state) ? tbOrder.integral : "0";
        order.integral_unsettlement = "1".equals(state) ? tbOrder.integral : "0";
        order.itemId = tbOrder.goods_id;
        return order;
    }

    /** The order with this number, whoever's it is, or null. */
    private static Store.Order numbered(Store store, String orderId) {
        for (Store.Order order : store.orders) {
            if (orderId.equals(order.order_id)) {
                return order;
            }
        }
        return null;
    }

    /** The user's orders with an order time, newest first. */
    private static List<Store.Order> ordersOf(Store store, Store.User user) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (String.valueOf(order.uid).equals(user.uid) && order.order_time != null) {
                list.add(order);
            }
        }
        list.sort((a, b) -> b.order_time.compareTo(a.order_time));
        return list;
    }

    /** The user's Taobao orders, newest first. */
    private static List<Store.TbOrder> tbOrdersOf(Store store, Store.User user) {
        List<Store.TbOrder> list = new ArrayList<>();
        for (Store.TbOrder tbOrder : store.tbOrders) {
            if (tbOrder.uid.equals(user.uid)) {
                list.add(tbOrder);
            }
        }
        list.sort((a, b) -> b.create_time.compareTo(a.create_time));
        return list;
    }

    /**
     * state ("1", "3", "4"; none or "0" for all), startTime and endTime (days "yyyy-MM-dd", both
     * included) and a page by start + limit: the user's matching orders under "orders", with the
     * rebates of today's orders, settled and not, as MyOrderActivity's OrderFragment reads them.
     */
    private static Object orders(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String state = "0".equals(request.param("state")) ? null : request.param("state");
        String from = request.param("startTime");
        String to = request.param("endTime");
        List<Store.Order> all = new ArrayList<>();
        for (Store.Order order : ordersOf(request.store, user)) {
            String day = order.order_time.substring(0, 10);
            if ((state == null || state.equals(order.state))
                    && (from == null || day.compareTo(from) >= 0)
                    && (to == null || day.compareTo(to) <= 0)) {
                all.add(order);
            }
        }
        long settled = 0;
        long unsettled = 0;
        for (Store.Order order : ordersOf(request.store, user)) {
            if (order.order_time.startsWith(LocalDate.now().toString())) {
                settled += WalletRoutes.cents(order.integral_settlement);
                unsettled += WalletRoutes.cents(order.integral_unsettlement);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orders", request.page(all));
        data.put("integral_settlement", String.valueOf(settled));
        data.put("integral_unsettlement", String.valueOf(unsettled));
        return data;
    }

    /**
     * orders ("@"-joined numbers) of the user's Taobao account that are no one's order yet become
     * the user's paid orders; refused when none does.
     */
    private static Object retrieve(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        List<String> retrieved = new ArrayList<>();
        boolean known = false;
        for (String number : numbers(request)) {
            Store.TbOrder tbOrder = tbOrder(request.store, user, number);
            if (numbered(request.store, number) != null) {
                known = true;
            } else if (tbOrder != null) {
                request.store.orders.add(order(tbOrder, "1"));
                retrieved.add(number);
            }
        }
        if (retrieved.isEmpty()) {
            throw new ShopServer.ApiException(2000, known ? "订单已存在，无需找回" : "没有找到该订单");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orders", retrieved);
        return data;
    }

    private static List<String> numbers(ShopServer.Request request) throws ShopServer.ApiException {
        String orders = request.param("orders");
        if (orders == null) {
            throw new ShopServer.ApiException(2001, "请输入淘宝订单号");
        }
        List<String> numbers = new ArrayList<>();
        for (String number : orders.split("@")) {
            if (!number.isEmpty() && !numbers.contains(number)) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    private static Store.TbOrder tbOrder(Store store, Store.User user, String number) {
        for (Store.TbOrder tbOrder : store.tbOrders) {
            if (tbOrder.order_id.equals(number) && tbOrder.uid.equals(user.uid)) {
                return tbOrder;
            }
        }
        return null;
    }

    /**
     * type 1 today, 2 yesterday, 3 the last 7 days, 4 the last 30 days (today included): the
     * user's orders of that time that are not void, their number, their rebate (effect_estimate)
     * and the settled ones' rebate (income_estimate), in yuan.
     */
    private static Object statistics(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int type = request.intParam("type", 1);
        LocalDate today = LocalDate.now();
        LocalDate from = type == 2 ? today.minusDays(1) : type == 3 ? today.minusDays(6)
                : type == 4 ? today.minusDays(29) : today;
        LocalDate to = type == 2 ? today.minusDays(1) : today;
        int count = 0;
        long effect = 0;
        long income = 0;
        for (Store.Order order : ordersOf(request.store, user)) {
            LocalDate day = LocalDate.parse(order.order_time.substring(0, 10));
            if (!"4".equals(order.state) && !day.isBefore(from) && !day.isAfter(to)) {
                count++;
                effect += WalletRoutes.cents(order.integral);
                income += "3".equals(order.state) ? WalletRoutes.cents(order.integral) : 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_num", count);
        data.put("effect_estimate", BigDecimal.valueOf(effect, 2).doubleValue());
        data.put("income_estimate", BigDecimal.valueOf(income, 2).doubleValue());
        return data;
    }

    private static Store.OutsideActivity outsideActivity(ShopServer.Request request) throws ShopServer.ApiException {
        for (Store.OutsideActivity activity : request.store.outsideActivities) {
            if (activity.id.equals(request.param("id"))) {
                return activity;
            }
        }
        throw new ShopServer.ApiException(2100, "活动不存在");
    }

    /** id: the activity's requirement, and a summary of the user's orders synced to it. */
    private static Object outsideInfo(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.OutsideActivity activity = outsideActivity(request);
        int count = 0;
        for (Store.Order order : ordersOf(request.store, user)) {
            count += activity.id.equals(request.store.outsideOrders.get(order.order_id)) ? 1 : 0;
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("requirement", activity.requirement);
        data.put("summary", "已同步" + count + "笔订单，预计奖励"
                + BigDecimal.valueOf((long) count * activity.reward, 2) + "元");
        return data;
    }

    /**
     * id + orders ("@"-joined numbers): each number of the user's Taobao account not yet synced
     * is joined to the user's orders (a new paid order when it is no one's yet) and counts for the
     * activity; refused when none does.
     */
    private static Object outsideSync(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Store.OutsideActivity activity = outsideActivity(request);
        List<String> synced = new ArrayList<>();
        for (String number : numbers(request)) {
            Store.TbOrder tbOrder = tbOrder(request.store, user, number);
            Store.Order order = numbered(request.store, number);
            if (tbOrder == null || request.store.outsideOrders.containsKey(number)
                    || order != null && !String.valueOf(order.uid).equals(user.uid)) {
                continue;
            }
            if (order == null) {
                request.store.orders.add(order(tbOrder, "1"));
            }
            request.store.outsideOrders.put(number, activity.id);
            synced.add(number);
        }
        if (synced.isEmpty()) {
            throw new ShopServer.ApiException(2101, "没有可同步的订单");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orders", synced);
        return data;
    }

    /**
     * pageNo (1-based): that page of the user's Taobao orders, newest first, under "orders"
     * (orderNo, createTime "yyyy-MM-dd HH:mm:ss", goodsName), with "hasMore".
     */
    private static Object tbOrders(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        int pageNo = Math.max(1, request.intParam("pageNo", 1));
        List<Store.TbOrder> all = tbOrdersOf(request.store, user);
        int from = (int) Math.min((long) (pageNo - 1) * TB_PAGE_SIZE, all.size());
        int to = Math.min(from + TB_PAGE_SIZE, all.size());
        List<Map<String, String>> orders = new ArrayList<>();
        for (Store.TbOrder tbOrder : all.subList(from, to)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderNo", tbOrder.order_id);
            row.put("createTime", tbOrder.create_time);
            row.put("goodsName", tbOrder.goods_name);
            orders.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", pageNo);
        data.put("hasMore", to < all.size());
        data.put("orders", orders);
        return data;
    }
}
