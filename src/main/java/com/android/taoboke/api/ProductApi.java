/*
 * Wraps each product-related server call as one static method that builds an OkGo POST, attaches a
 * cancel tag and form fields, and returns at once while the parsed reply arrives later in the
 * caller's HudCallback. No state is kept between calls, and the callback's generic type decides
 * how the response body is parsed into beans. Paged list calls share a fixed page size of 10, so
 * callers advance start themselves. Most methods take the tag from the caller, but the reward and
 * share-image calls use fixed string tags, which makes cancelling them global rather than per
 * screen.
 */
package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ProductRewardBean;
import com.android.taoboke.bean.ProductShareImageBean;
import com.android.taoboke.bean.SpecailActivityBean;
import com.android.taoboke.bean.SpecailActivityDetailBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

public class ProductApi {
    /**
     * 从网络获取专题
     */
    public static void loadSpecialActivities(Object tag, String bannerCode, HudCallback<LzyResponse<List<SpecailActivityBean>>> callback) {
        // bannerCode is the only field sent, and the reply is parsed as a list of special-activity
        // beans inside LzyResponse.
        OkGo.post("http://www.shopapp.example/shop-api/v2/specailActivity")
                .tag(tag)
                .params("bannerCode", bannerCode)
                .execute(callback);
    }

    /**
     * 从网络获取专题详情
     */
    public static void loadActivityDetail(Object tag, String type, String info, HudCallback<LzyResponse<SpecailActivityDetailBean>> callback) {
        // Both type and info are posted exactly as given, with no checks here, so the caller must
        // send the pair the endpoint expects.
        OkGo.post("http://www.shopapp.example/shop-api/v2/product/activityDetail")
                .tag(tag)
                .params("type", type)
                .params("info", info)
                .execute(callback);
    }

    /**
     * 从网络获取首页导航
     */
    public static void loadIndexNavigation(Context context, HudCallback<LzyResponse<List<IndexNavigationBean>>> callback) {
        // The installed app's version name is read first and sent as version, so the server is
        // told which client build is asking for the navigation entries.
        String version = Utils.getVersionName(context);
        OkGo.post("http://www.shopapp.example/shop-api/v2/indexNavigation")
                .tag(context)
                .params("version", version)
                .execute(callback);
    }

    /**
     * @param start             起始
     * @param categroy          分类
     * @param keyword           关键字
     * @param isVideo           是否视频
     */
    public static void loadProducts(Object tag, int start, String activityType, String categroy, String keyword
            , String commissionRateLimit, String isTmall, final boolean isVideo, String orderType, String isAsc
            , HudCallback<LzyResponse<Map<String, List<ProductBean>>>> callback) {
        // Page size is fixed at 10 while start comes from the caller. isVideo is the only argument
        // converted here: true is sent as "1" and false as "0". isTmall, isAsc, orderType and
        // commissionRateLimit go out as the caller's strings, and the categroy argument is sent
        // under the field name cid.
        OkGo.post("http://www.shopapp.example/shop-api/v2.1/product")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("activityType", activityType)
                .params("cid", categroy)
                .params("keyword", keyword)
                .params("commissionRateLimit", commissionRateLimit)
                .params("isTmall", isTmall)
                .params("isVideo", isVideo ? "1" : "0")
                .params("isAsc", isAsc)
                .params("orderType", orderType)
                .execute(callback);
    }

    public static void loadPopularProducts(Object tag, int start, HudCallback<LzyResponse<Map<String, List<ProductBean>>>> callback) {
        // Uses the same start and fixed limit of 10 as loadProducts, but sends no filter or sort
        // fields.
        OkGo.post("http://www.shopapp.example/shop-api/v2.2/product/popular")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

    /**
     * 搜索商品
     * @param kw    搜索字符串
     */
    public static void searchProducts(Object tag, int start, String type, String kw
            , HudCallback<LzyPageResponse<Map<String, List<ProductBean>>>> callback) {
        // Unlike the other list calls, the callback is typed with LzyPageResponse, so the reply is
        // parsed with that page-aware wrapper; limit is again fixed at 10.
        OkGo.post("http://www.shopapp.example/shop-api/v2/product/search")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("kw", kw)
                .execute(callback);
    }

    /**
     * @param product_id        商品id
     * @param activity_id       活动id
     * @param source_taobao_uid 用户id
     */
    public static void loadCoverUrl(Context context, String product_id, String activity_id, String source_taobao_uid, HudCallback<LzyResponse<String>> callback) {
        // Argument names change on the way out: product_id is sent as productId, activity_id as
        // activityId and source_taobao_uid as taobaoId. The reply is parsed as a single string,
        // and the Context tag lets one screen cancel it with its other requests.
        OkGo.post("http://www.shopapp.example/shop-api/v2/product/covertUrl")
                .tag(context)
                .params("productId", product_id)
                .params("activityId", activity_id)
                .params("taobaoId", source_taobao_uid)
                .execute(callback);
    }


    public static void loadProductReward(final String type, String productId, String taobaoId, String activityId, HudCallback<LzyResponse<ProductRewardBean>> callback) {
        // Tagged with the fixed string "getProductReward" instead of a caller object, so
        // cancelling by that tag drops every pending reward request, whichever screen started it.
        OkGo.post("http://www.shopapp.example/shop-api/v2/product/reward")
                .tag("getProductReward")
                .params("type", type)
                .params("productId", productId)
                .params("taobaoId", taobaoId)
                .params("activityId", activityId)
                .execute(callback);
    }


    public static void loadShareImageUrl(String product_id, String activity_id, HudCallback<LzyResponse<ProductShareImageBean>> callback) {
        // Also uses a fixed string tag, "getProductShareImageUrl", so a cancel by that tag removes
        // all pending share-image requests at once.
        OkGo.post("http://www.shopapp.example/shop/api/product/userShareImageUrl")
                .tag("getProductShareImageUrl")
                .params("productId", product_id)
                .params("activityId", activity_id)
                .execute(callback);
    }
    /**
     * 淘宝商品查询
     * @param taobaoIds        淘宝商品ID
     */
    public static void loadProductsBatch(Object tag, String taobaoIds, HudCallback<LzyResponse<List<ProductBean>>> callback) {
        // taobaoIds is sent as one string, so when several IDs are wanted the caller must join
        // them beforehand; the reply is a plain list of product beans, not a map.
        OkGo.post("http://www.shopapp.example/shop-api/v2/product/batch")
                .tag(tag)
                .params("taobaoIds", taobaoIds)
                .execute(callback);
    }

}
