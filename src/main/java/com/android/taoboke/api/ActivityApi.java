/*
 * Activity calls are wrapped as static methods, one per server endpoint. Each builds an OkGo POST
 * form request, sends it, and returns nothing: the response arrives asynchronously through a
 * HudCallback typed to the expected LzyResponse or LzyPageResponse body. Callers pass a tag that
 * OkGo attaches so a screen can cancel its own pending requests. The two outside-activity methods
 * use one shared fixed tag instead. The list calls take start from the caller and always send
 * limit 10.
 */
package com.android.taoboke.api;

import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.HbTakeBean;
import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.OutsideActivityInfoBean;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

/**
 * 活动
 */
public class ActivityApi {

    /**
     * 积分活动
     */
    public static void listIntegralActivities(Object tag, int start, HudCallback<LzyResponse<Map<String, List<GoodsBean>>>> callback) {
        // The caller controls only start, and limit is fixed at 10, so paging code must work in
        // pages of ten.
        OkGo.<LzyResponse<Map<String, List<GoodsBean>>>>post("http://www.shop.example/shop-api/v1/activity/integral")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .execute(callback);
    }

    /**
     * 参加积分活动
     */
    public static void joinIntegralActivity(Object tag, String activityId, int actionIntegral, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // activityId goes out under the snake_case key activity_id, while the points amount uses
        // camelCase actionIntegral. Keys are sent verbatim, so renaming either changes what the
        // server receives.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v1/activity/integral/join")
                .tag(tag)
                .params("activity_id", activityId)
                .params("actionIntegral", actionIntegral)
                .execute(callback);
    }

    /**
     * 商品活动
     */
    public static void listActivityGoods(Object tag, int start, int type, int state, HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>> callback) {
        // Delegates to the full overload with null cid and keyword, so both variants post to the
        // same endpoint with the same paging, type and state fields.
        listActivityGoods(tag, start, type, state, null, null, callback);
    }

    /**
     * 商品活动, narrowed to a category (cid) and a keyword when they are given
     */
    public static void listActivityGoods(Object tag, int start, int type, int state, String cid, String keyword, HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>> callback) {
        // Fields are gathered into one HttpParams and attached with a single params(...) call. cid
        // and keyword are put unconditionally, exactly as the caller passed them.
        HttpParams httpParams = new HttpParams();
        httpParams.put("cid", cid);
        httpParams.put("keyword", keyword);
        httpParams.put("start", start);
        httpParams.put("limit", 10);
        httpParams.put("type", type);
        httpParams.put("state", state);
        OkGo.<LzyPageResponse<Map<String, List<GoodsBean>>>>post("http://www.shop.example/shop-api/v2/activity/goods")
                .tag(tag)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 商品活动详情
     */
    public static void getActivityGoodsDetails(Object tag, String activityId, HudCallback<LzyResponse<GoodsBean>> callback) {
        // This call uses the camelCase key activityId, unlike the activity_id key used by the
        // integral calls in this class.
        OkGo.<LzyResponse<GoodsBean>>post("http://www.shop.example/shop-api/v2/activity/goods/details")
                .tag(tag)
                .params("activityId", activityId)
                .execute(callback);
    }

    /**
     * 积分获奖者
     */
    public static void getIntegralWinner(Object tag, String activity_id, HudCallback<LzyResponse<UserBean>> callback) {
        OkGo.<LzyResponse<UserBean>>post("http://www.shop.example/shop-api/v1/activity/integral/winner")
                .tag(tag)
                .params("activity_id", activity_id)
                .execute(callback);
    }

    /*
    * 获取商品活动总数
    * */
    public static void getActivityGoodsTotal(Object tag, HudCallback<LzyResponse<Integer>> callback) {
        OkGo.<LzyResponse<Integer>>post("http://www.shop.example/shop-api/v1/activity/goods/total")
                .tag(tag)
                .execute(callback);
    }

    /*
  * 获取直播列表
  * */
    public static void listLiveActivities(Object tag, int start, String lastLiveId, String endLiveId, String direct,
                                          HudCallback<LzyPageResponse<Map<String, List<LiveInfoBean>>>> callback) {
        // Besides start and the fixed limit of 10, the call forwards lastLiveId, endLiveId and
        // direct unchanged as strings. This class does not interpret them.
        OkGo.<LzyPageResponse<Map<String, List<LiveInfoBean>>>>post("http://www.shop.example/shop-api/v2/activity/live")
                .tag(tag)
                .params("start", start)
                .params("lastLiveId", lastLiveId)
                .params("endLiveId", endLiveId)
                .params("direct", direct)
                .params("limit", 10)
                .execute(callback);
    }

    public static void takeRedPacket(Object tag, int type, String id, HudCallback<LzyResponse<HbTakeBean>> callback) {
        // The int parameter named type is sent under the key step, and id is sent under hbId.
        OkGo.<LzyResponse<HbTakeBean>>post("http://www.shop.example/shop-api/v2/hb/take")
                .tag(tag)
                .params("step", type)
                .params("hbId", id)
                .execute(callback);
    }

    public static void getRedPacketDetail(Object tag, String id, int start, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // Sends hbId together with the same start and fixed limit of 10 pair that the list calls
        // use.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/hb/detail")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("hbId", id)
                .execute(callback);
    }

    public static void getOutsideActivityInfo(String id, HudCallback<LzyResponse<OutsideActivityInfoBean>> callback) {
        // This method takes no tag parameter. It and syncOutsideActivity share the fixed tag
        // outsideActivityInfo, so cancelling that tag through OkGo stops whichever of the two is
        // pending.
        OkGo.<LzyResponse<OutsideActivityInfoBean>>post("http://www.shop.example/shop-api/v2/outside/activity/info")
                .tag("outsideActivityInfo")
                .params("id", id)
                .execute(callback);
    }

    public static void syncOutsideActivity(String id, String orders, HudCallback<LzyResponse<Object>> callback) {
        // orders is sent as one string, and the caller builds it.
        OkGo.<LzyResponse<Object>>post("http://www.shop.example/shop-api/v2/outside/activity/sync")
                .tag("outsideActivityInfo")
                .params("id", id)
                .params("orders", orders)
                .execute(callback);
    }
}
