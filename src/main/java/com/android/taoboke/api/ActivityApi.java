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
        OkGo.<LzyResponse<Map<String, List<GoodsBean>>>>b("http://www.shop.example/shop-api/v1/activity/integral")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .b(callback);
    }

    /**
     * 参加积分活动
     */
    public static void joinIntegralActivity(Object tag, String activityId, int actionIntegral, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v1/activity/integral/join")
                .a(tag)
                .a("activity_id", activityId, new boolean[0])
                .a("actionIntegral", actionIntegral, new boolean[0])
                .b(callback);
    }

    /**
     * 商品活动
     */
    public static void listActivityGoods(Object tag, int start, int type, int state, HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>> callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("start", start, new boolean[0]);
        httpParams.put("limit", 10, new boolean[0]);
        httpParams.put("type", type, new boolean[0]);
        httpParams.put("state", state, new boolean[0]);
        OkGo.<LzyPageResponse<Map<String, List<GoodsBean>>>>b("http://www.shop.example/shop-api/v2/activity/goods")
                .a(tag)
                .a(httpParams)
                .b(callback);
    }

    /**
     * 商品活动详情
     */
    public static void getActivityGoodsDetails(Object tag, String activityId, HudCallback<LzyResponse<GoodsBean>> callback) {
        OkGo.<LzyResponse<GoodsBean>>b("http://www.shop.example/shop-api/v2/activity/goods/details")
                .a(tag)
                .a("activityId", activityId, new boolean[0])
                .b(callback);
    }

    /**
     * 积分获奖者
     */
    public static void getIntegralWinner(Object tag, String activity_id, HudCallback<LzyResponse<UserBean>> callback) {
        OkGo.<LzyResponse<UserBean>>b("http://www.shop.example/shop-api/v1/activity/integral/winner")
                .a(tag)
                .a("activity_id", activity_id, new boolean[0])
                .b(callback);
    }

    /*
    * 获取商品活动总数
    * */
    public static void getActivityGoodsTotal(Object tag, HudCallback<LzyResponse<Integer>> callback) {
        OkGo.<LzyResponse<Integer>>b("http://www.shop.example/shop-api/v1/activity/goods/total")
                .a(tag)
                .b(callback);
    }

    /*
  * 获取直播列表
  * */
    public static void listLiveActivities(Object tag, int start, String lastLiveId, String endLiveId, String direct,
                                          HudCallback<LzyPageResponse<Map<String, List<LiveInfoBean>>>> callback) {
        OkGo.<LzyPageResponse<Map<String, List<LiveInfoBean>>>>b("http://www.shop.example/shop-api/v2/activity/live")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("lastLiveId", lastLiveId, new boolean[0])
                .a("endLiveId", endLiveId, new boolean[0])
                .a("direct", direct, new boolean[0])
                .a("limit", 10, new boolean[0])
                .b(callback);
    }

    public static void takeRedPacket(Object tag, int type, String id, HudCallback<LzyResponse<HbTakeBean>> callback) {
        OkGo.<LzyResponse<HbTakeBean>>b("http://www.shop.example/shop-api/v2/hb/take")
                .a(tag)
                .a("step", type, new boolean[0])
                .a("hbId", id, new boolean[0])
                .b(callback);
    }

    public static void getRedPacketDetail(Object tag, String id, int start, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/hb/detail")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .a("hbId", id, new boolean[0])
                .b(callback);
    }

    public static void getOutsideActivityInfo(String id, HudCallback<LzyResponse<OutsideActivityInfoBean>> callback) {
        OkGo.<LzyResponse<OutsideActivityInfoBean>>b("http://www.shop.example/shop-api/v2/outside/activity/info")
                .a((Object) "outsideActivityInfo")
                .a("id", id, new boolean[0])
                .b(callback);
    }

    public static void syncOutsideActivity(String id, String orders, HudCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>b("http://www.shop.example/shop-api/v2/outside/activity/sync")
                .a((Object) "outsideActivityInfo")
                .a("id", id, new boolean[0])
                .a("orders", orders, new boolean[0])
                .b(callback);
    }
}
