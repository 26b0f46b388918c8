package com.android.taoboke.api;

import android.content.Context;

import com.android.taoboke.bean.ArticleBean;
import com.android.taoboke.bean.ContentRecommendBean;
import com.android.taoboke.bean.DataDictBean;
import com.android.taoboke.bean.ExtendFunctionBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.NoticeBean;
import com.android.taoboke.bean.ProtocolBean;
import com.android.taoboke.callback.HudCallback;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;

/**
 * 内容
 */
public class ContentApi {

    public static void listArticles(Object tag, int start, int type, String style, HudCallback<LzyResponse<List<ArticleBean>>> callback) {
        OkGo.<LzyResponse<List<ArticleBean>>>b("http://www.shop.example/shop-api/v1/article")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("limit", 10, new boolean[0])
                .a("type", type, new boolean[0])
                .a("style", style, new boolean[0])
                .b(callback);
    }

    public static void getArticleDetails(Object tag, String id, HudCallback<LzyResponse<ArticleBean>> callback) {
        OkGo.<LzyResponse<ArticleBean>>b("http://www.shop.example/shop-api/v1/article/details")
                .a(tag)
                .a("article_id", id, new boolean[0])
                .b(callback);
    }

    public static void listNotices(Object tag, int start, int limit, HudCallback<LzyResponse<Map<String, List<NoticeBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<NoticeBean>>>>b("http://www.shop.example/shop-api/v1/notice")
                .a(tag)
                .a("start", start, new boolean[0])
                .a("limit", limit, new boolean[0])
                .b(callback);
    }

    public static void getNoticeDetail(Object tag, String noticeId, HudCallback<LzyResponse<NoticeBean>> callback) {
        OkGo.<LzyResponse<NoticeBean>>b("http://www.shop.example/shop-api/v1/notice/detail")
                .a(tag)
                .a("noticeId", noticeId, new boolean[0])
                .b(callback);
    }

    public static void markNoticeRead(Object tag, String noticeId, HudCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>b("http://www.shop.example/shop-api/v1/notice/read")
                .a(tag)
                .a("noticeId", noticeId, new boolean[0])
                .b(callback);
    }

    public static void listDataDicts(Context context, String code, String key, HudCallback<LzyResponse<Map<String, List<DataDictBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<DataDictBean>>>>b("http://www.shop.example/shop-api/v1/dataDict")
                .a(context)
                .a("code", code, new boolean[0])
                .a("key", key, new boolean[0])
                .b(callback);
    }

    public static void getUserSetting(Object tag, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/user/setting")
                .a(tag)
                .b(callback);
    }

    public static void changeLiveSetting(Object tag,HudCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>b("http://www.shop.example/shop-api/v2/live/setting/change")
                .a(tag)
                .b(callback);
    }

    public static void getProtocol(String code, HudCallback<LzyResponse<ProtocolBean>> callback) {
        OkGo.<LzyResponse<ProtocolBean>>b("http://www.shop.example/shop-api/v2/protocol")
                .a((Object) "getProtocol")
                .a("code", code, new boolean[0])
                .b(callback);
    }

    public static void listExtendFunctions(HudCallback<LzyResponse<List<ExtendFunctionBean>>> callback) {
        OkGo.<LzyResponse<List<ExtendFunctionBean>>>b("http://www.shop.example/shop-api/v2/function/extend")
                .a((Object) "extendFunction")
                .b(callback);
    }

    public static void listContentRecommendations(Object tag, HudCallback<LzyResponse<Map<String, List<ContentRecommendBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<ContentRecommendBean>>>>b("http://www.shop.example/shop-api/v2/recommend")
                .a(tag)
                .b(callback);
    }

    public static void queryTbApi(Object tag, int pageType, String mk5, int pageNo, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v2/tb/api")
                .a(tag)
                .a("pageType", pageType, new boolean[0])
                .a("mk5", mk5, new boolean[0])
                .a("pageNo", pageNo, new boolean[0])
                .b(callback);
    }

    public static void checkTbAuth(Object tag, int type, String param, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>b("http://www.shop.example/shop-api/v3/tb/auth/check")
                .a(tag)
                .a("type", type, new boolean[0])
                .a("tbUserId", param, new boolean[0])
                .b(callback);
    }

}
