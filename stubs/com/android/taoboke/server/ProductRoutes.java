// Part of the shop server stand-in (see ShopServer): the product endpoints of api/ProductApi, the
// search history of api/UserApi, the favorable goods, content recommendations and the Taobao cart.
package com.android.taoboke.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Products in ProductBean's fields, with the reward computed for the logged-in user: the price
 * after coupons times the product's commission rate times the user's reward_self percentage. Lists
 * are paged by start (1-based page) and limit (default 10) and answered under "list".
 */
final class ProductRoutes {

    /** v2/tb/api's page type of the user's Taobao cart (ShoppingCartActivity). */
    static final int TB_PAGE_CART = 1;
    /** Shops of the cart on one page of v2/tb/api. */
    private static final int CART_PAGE_SIZE = 10;
    /** Keywords kept in a user's search history. */
    private static final int HISTORY_SIZE = 10;

    private ProductRoutes() {
    }

    static void register(ShopServer server) {
        server.route("/shop-api/v2.1/product", ProductRoutes::products);
        server.route("/shop-api/v2.2/product/popular", ProductRoutes::popular);
        server.route("/shop-api/v2/product/search", ProductRoutes::search);
        server.route("/shop-api/v2/product/batch", ProductRoutes::batch);
        server.route("/shop-api/v2/indexNavigation", request -> {
            request.user();
            return request.store.indexNavigations;
        });
        server.route("/shop-api/v2/specailActivity", ProductRoutes::specialActivities);
        server.route("/shop-api/v2/product/activityDetail", ProductRoutes::activityDetail);
        server.route("/shop-api/v2/product/covertUrl", ProductRoutes::covertUrl);
        server.route("/shop-api/v2/product/reward", ProductRoutes::reward);
        server.route("/shop/api/product/userShareImageUrl", ProductRoutes::shareImage);
        server.route("/shop-api/v2/recommend", ProductRoutes::recommendations);
        server.route("/shop-api/v1/user/search/history", ProductRoutes::searchHistory);
        server.route("/shop-api/v1/user/search/add", ProductRoutes::addSearchHistory);
        server.route("/shop-api/v1/user/search/deleteAll", request -> {
            history(request).clear();
            return new LinkedHashMap<String, Object>();
        });
        // Type 3 is the favorable tab's goods; the seckill types are the live room's (LiveRoutes).
        server.route("/shop-api/v2/activity/goods", request -> "3".equals(request.param("type"))
                ? favorableGoods(request) : LiveRoutes.goods(request));
        server.tbPage(TB_PAGE_CART, ProductRoutes::cart);
        TradeRoutes.register(server);
    }

    /** The product in ProductBean's fields, its reward for this user. */
    static Map<String, Object> bean(Store.Product product, Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("blbl_id", product.blbl_id);
        bean.put("product_taobao_id", product.product_taobao_id);
        bean.put("product_name", product.product_name);
        bean.put("activity_type", product.activity_type);
        bean.put("item_url", product.item_url);
        bean.put("pic", product.pic);
        bean.put("price", product.price);
        bean.put("price_after_coupons", product.price_after_coupons);
        bean.put("price_coupons", product.price_coupons);
        bean.put("reward", reward(product, user));
        bean.put("sales", product.sales);
        bean.put("is_tmall", product.is_tmall);
        bean.put("guid_content", product.guid_content);
        bean.put("video_url", product.video_url);
        return bean;
    }

    /** The commission of one sale (price after coupons times the commission rate), in yuan. */
    static double commission(Store.Product product) {
        return product.price_after_coupons * product.commission_rate;
    }

    /** The user's share of the commission: the reward_self setting is a percentage; rounded to cents. */
    static double reward(Store.Product product, Store.User user) {
        Object rate = user.settings.get("reward_self");
        return cents(commission(product) * (rate instanceof Number ? ((Number) rate).doubleValue() : 0) / 100);
    }

    static double cents(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    private static Map<String, Object> pageOfProducts(ShopServer.Request request, List<Store.Product> all)
            throws ShopServer.ApiException {
        Store.User user = request.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Product product : request.page(all)) {
            list.add(bean(product, user));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /**
     * activityType, cid, keyword (in the name), commissionRateLimit (lowest commission rate),
     * isTmall ("1"/"0") and isVideo ("1": only products with a video) narrow the products;
     * orderType (SortType: 1 sales, 2 popularity, 3 newest, 4 price) with isAsc ("1" ascending,
     * "0" descending; none keeps the shop's order) sorts them.
     */
    private static Object products(ShopServer.Request request) throws ShopServer.ApiException {
        String activityType = request.param("activityType");
        String cid = request.param("cid");
        String keyword = request.param("keyword");
        String rateLimit = request.param("commissionRateLimit");
        String isTmall = request.param("isTmall");
        boolean video = "1".equals(request.param("isVideo"));
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product product : request.store.products) {
            if ((activityType == null || activityType.equals(product.activity_type))
                    && (cid == null || cid.equals(product.cid))
                    && (keyword == null || product.product_name.contains(keyword))
                    && (rateLimit == null || product.commission_rate >= Double.parseDouble(rateLimit))
                    && (isTmall == null || isTmall.equals(String.valueOf(product.is_tmall)))
                    && (!video || product.video_url != null)) {
                list.add(product);
            }
        }
        String isAsc = request.param("isAsc");
        Comparator<Store.Product> order = order(request.param("orderType"));
        if (order != null && isAsc != null) {
            list.sort("1".equals(isAsc) ? order : order.reversed());
        }
        return pageOfProducts(request, list);
    }

    /** A SortType's order, ascending, or null for none. */
    private static Comparator<Store.Product> order(String sortType) {
        if ("1".equals(sortType)) {
            return Comparator.comparing(product -> product.sales);
        } else if ("2".equals(sortType)) {
            return Comparator.comparingInt(product -> product.popularity);
        } else if ("3".equals(sortType)) {
            return Comparator.comparing(product -> product.create_time);
        } else if ("4".equals(sortType)) {
            return Comparator.comparing(product -> product.price_after_coupons);
        }
        return null;
    }

    /** The most popular products first. */
    private static Object popular(ShopServer.Request request) throws ShopServer.ApiException {
        List<Store.Product> list = new ArrayList<>(request.store.products);
        list.sort(Comparator.comparingInt((Store.Product product) -> product.popularity).reversed());
        return pageOfProducts(request, list);
    }

    /**
     * kw: the products whose name holds it, or whose Taobao id a pasted link in it names
     * (id=...); type sorts them as SortType's codes do, the highest first (the price the lowest
     * first), any other type keeps the shop's order; a page with the number of matches.
     */
    private static Object search(ShopServer.Request request) throws ShopServer.ApiException {
        String kw = request.param("kw");
        if (kw == null || kw.trim().isEmpty()) {
            throw new ShopServer.ApiException(1000, "搜索内容不能为空");
        }
        kw = kw.trim();
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product product : request.store.products) {
            if (product.product_name.contains(kw) || kw.matches("[\\S\\s]*[?&]id=" + product.product_taobao_id + "(\\D[\\S\\s]*)?")) {
                list.add(product);
            }
        }
        String type = request.param("type");
        Comparator<Store.Product> order = order(type);
        if (order != null) {
            list.sort("4".equals(type) ? order : order.reversed());
        }
        return new PageAnswer(pageOfProducts(request, list), request.intParam("start", 1), request.intParam("limit", 10), list.size());
    }

    /** taobaoIds (comma separated): the products the shop has among them, in that order. */
    private static Object batch(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        String ids = request.param("taobaoIds");
        List<Map<String, Object>> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                Store.Product product = request.store.product(null, id.trim());
                if (product != null) {
                    list.add(bean(product, user));
                }
            }
        }
        return list;
    }

    /** bannerCode: the banners shown there. */
    private static Object specialActivities(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        String code = request.param("bannerCode");
        List<Store.SpecialActivity> list = new ArrayList<>();
        for (Store.SpecialActivity activity : request.store.specialActivities) {
            if (activity.bannerCode.equals(code)) {
                list.add(activity);
            }
        }
        return list;
    }

    /** type ("3" special activity, "4" navigation) and info (its id): what its product list shows. */
    private static Object activityDetail(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        for (Store.ActivityDetail detail : request.store.activityDetails) {
            if (detail.type.equals(request.param("type")) && detail.info.equals(request.param("info"))) {
                return detail;
            }
        }
        throw new ShopServer.ApiException(1301, "活动已结束");
    }

    /** The product asked (productId, else taobaoId) or the favorable goods (activityId), or 1300. */
    private static Object productOrGoods(ShopServer.Request request) throws ShopServer.ApiException {
        String productId = request.param("productId");
        String taobaoId = request.param("taobaoId");
        if (productId != null || taobaoId != null) {
            Store.Product product = request.store.product(productId, taobaoId);
            if (product != null) {
                return product;
            }
        } else {
            Store.FavorableGoods goods = request.store.favorableGoods(request.param("activityId"));
            if (goods != null) {
                return goods;
            }
        }
        throw new ShopServer.ApiException(1300, "商品已下架");
    }

    /** The buy link of the product or goods asked, carrying the user's id for the rebate. */
    private static Object covertUrl(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Object found = productOrGoods(request);
        if (found instanceof Store.Product) {
            return ((Store.Product) found).item_url + "&uid=" + user.uid;
        }
        return ((Store.FavorableGoods) found).url + "?uid=" + user.uid;
    }

    /**
     * The reward of the product asked for this user, a tenth and a twentieth of its commission
     * for the first and second level referrers, and the texts of its share.
     */
    private static Object reward(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Object found = productOrGoods(request);
        Map<String, Object> data = new LinkedHashMap<>();
        if (found instanceof Store.Product) {
            Store.Product product = (Store.Product) found;
            data.put("reward", reward(product, user));
            data.put("reward_level1", cents(commission(product) * 0.1));
            data.put("reward_level2", cents(commission(product) * 0.05));
            data.put("share_text", product.product_name + "\n【原价】" + product.price + "元\n【券后价】"
                    + product.price_after_coupons + "元\n" + product.item_url);
            data.put("desc_text", "月销" + product.sales + "件，领" + product.price_coupons + "元券后"
                    + product.price_after_coupons + "元");
        } else {
            Store.FavorableGoods goods = (Store.FavorableGoods) found;
            data.put("reward", Double.parseDouble(goods.award));
            data.put("reward_level1", null);
            data.put("reward_level2", null);
            data.put("share_text", goods.goods_name + "\n【秒杀价】" + goods.price + "元\n" + goods.url);
            data.put("desc_text", goods.goods_desc);
        }
        return data;
    }

    /** The share image of the product (productId) or goods (activityId), made for this user. */
    private static Object shareImage(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        Object found = productOrGoods(request);
        String id = found instanceof Store.Product ? ((Store.Product) found).blbl_id
                : ((Store.FavorableGoods) found).activity_id;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("url", "http://www.shop.example/share/" + id + "/" + user.uid + ".jpg");
        data.put("small_url", "http://www.shop.example/share/" + id + "/" + user.uid + "_small.jpg");
        return data;
    }

    /** The recommendations for this user (uid 0: for everyone) under "list". */
    private static Object recommendations(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        List<Store.Recommendation> list = new ArrayList<>();
        for (Store.Recommendation recommendation : request.store.recommendations) {
            if (recommendation.uid == 0 || String.valueOf(recommendation.uid).equals(user.uid)) {
                list.add(recommendation);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private static List<String> history(ShopServer.Request request) throws ShopServer.ApiException {
        return request.store.searchHistories.computeIfAbsent(request.user().uid, uid -> new ArrayList<>());
    }

    /** The user's keywords, newest first, under "list". */
    private static Object searchHistory(ShopServer.Request request) throws ShopServer.ApiException {
        Map<String, List<String>> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(history(request)));
        return data;
    }

    /** searchKey goes to the top of the user's history (once), which keeps the newest ten. */
    private static Object addSearchHistory(ShopServer.Request request) throws ShopServer.ApiException {
        String key = request.param("searchKey");
        if (key == null || key.trim().isEmpty()) {
            throw new ShopServer.ApiException(1000, "搜索内容不能为空");
        }
        List<String> history = history(request);
        history.remove(key.trim());
        history.add(0, key.trim());
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        return new LinkedHashMap<String, Object>();
    }

    /**
     * Goods of a type in a state (the favorable tab: type 3, state 1, on sale now), narrowed to
     * a category (cid) and a keyword in the name when given, in GoodsBean's fields.
     */
    private static Object favorableGoods(ShopServer.Request request) throws ShopServer.ApiException {
        request.user();
        String type = request.param("type");
        int state = request.intParam("state", 1);
        String cid = request.param("cid");
        String keyword = request.param("keyword");
        List<Store.FavorableGoods> list = new ArrayList<>();
        for (Store.FavorableGoods goods : request.store.favorableGoods) {
            if (goods.type.equals(type) && goods.state == state
                    && (cid == null || cid.equals(goods.cid))
                    && (keyword == null || goods.goods_name.contains(keyword))) {
                list.add(goods);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", request.page(list));
        return data;
    }

    /**
     * v2/tb/api for the cart: the user's cart shops, ten on a page (pageNo, 1-based), each with
     * its name, whether it is a Tmall shop and the Taobao ids of its goods, under "list".
     */
    private static Object cart(ShopServer.Request request) throws ShopServer.ApiException {
        Store.User user = request.user();
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Store.CartShop shop : request.store.taobaoCarts) {
            if (String.valueOf(shop.uid).equals(user.uid)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shopName", shop.shopName);
                row.put("tmall", shop.tmall);
                row.put("taobaoIds", shop.taobaoIds);
                shops.add(row);
            }
        }
        int pageNo = Math.max(1, request.intParam("pageNo", 1));
        int from = Math.min((pageNo - 1) * CART_PAGE_SIZE, shops.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNo", pageNo);
        data.put("total", shops.size());
        data.put("list", new ArrayList<>(shops.subList(from, Math.min(from + CART_PAGE_SIZE, shops.size()))));
        return data;
    }
}
