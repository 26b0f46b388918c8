/*
 * Fetches articles, notices, data dictionaries, user settings, protocols, extend functions and
 * recommendations, and forwards two Tb queries. Each is a one-shot OkGo POST answered through a
 * HudCallback. Most methods take a caller tag, but getProtocol and listExtendFunctions use fixed
 * string tags and listDataDicts tags by Context. The methods share no state, so they can be called
 * in any order.
 */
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
        // start comes from the caller but limit is fixed at 10. type and style are passed through
        // unchanged.
        OkGo.<LzyResponse<List<ArticleBean>>>post("http://www.shop.example/shop-api/v1/article")
                .tag(tag)
                .params("start", start)
                .params("limit", 10)
                .params("type", type)
                .params("style", style)
                .execute(callback);
    }

    public static void getArticleDetails(Object tag, String id, HudCallback<LzyResponse<ArticleBean>> callback) {
        OkGo.<LzyResponse<ArticleBean>>post("http://www.shop.example/shop-api/v1/article/details")
                .tag(tag)
                .params("article_id", id)
                .execute(callback);
    }

    /**
     * Unlike the other list calls in these classes, this one takes its page size from the caller
     * through limit.
     */
    public static void listNotices(Object tag, int start, int limit, HudCallback<LzyResponse<Map<String, List<NoticeBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<NoticeBean>>>>post("http://www.shop.example/shop-api/v1/notice")
                .tag(tag)
                .params("start", start)
                .params("limit", limit)
                .execute(callback);
    }

    public static void getNoticeDetail(Object tag, String noticeId, HudCallback<LzyResponse<NoticeBean>> callback) {
        OkGo.<LzyResponse<NoticeBean>>post("http://www.shop.example/shop-api/v1/notice/detail")
                .tag(tag)
                .params("noticeId", noticeId)
                .execute(callback);
    }

    /**
     * Marks a notice as read. The response body is typed as plain Object.
     */
    public static void markNoticeRead(Object tag, String noticeId, HudCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>post("http://www.shop.example/shop-api/v1/notice/read")
                .tag(tag)
                .params("noticeId", noticeId)
                .execute(callback);
    }

    /**
     * code and key are sent as given. The result maps strings to lists of DataDictBean.
     */
    public static void listDataDicts(Context context, String code, String key, HudCallback<LzyResponse<Map<String, List<DataDictBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<DataDictBean>>>>post("http://www.shop.example/shop-api/v1/dataDict")
                .tag(context)
                .params("code", code)
                .params("key", key)
                .execute(callback);
    }

    public static void getUserSetting(Object tag, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/user/setting")
                .tag(tag)
                .execute(callback);
    }

    /**
     * Carries only the tag and no form fields, so the caller cannot choose a value for the change.
     */
    public static void changeLiveSetting(Object tag,HudCallback<LzyResponse<Object>> callback) {
        OkGo.<LzyResponse<Object>>post("http://www.shop.example/shop-api/v2/live/setting/change")
                .tag(tag)
                .execute(callback);
    }

    public static void getProtocol(String code, HudCallback<LzyResponse<ProtocolBean>> callback) {
        // Uses the fixed tag getProtocol instead of a caller tag, so every protocol request shares
        // one cancellation tag.
        OkGo.<LzyResponse<ProtocolBean>>post("http://www.shop.example/shop-api/v2/protocol")
                .tag("getProtocol")
                .params("code", code)
                .execute(callback);
    }

    public static void listExtendFunctions(HudCallback<LzyResponse<List<ExtendFunctionBean>>> callback) {
        // Uses the fixed tag extendFunction and sends no form fields.
        OkGo.<LzyResponse<List<ExtendFunctionBean>>>post("http://www.shop.example/shop-api/v2/function/extend")
                .tag("extendFunction")
                .execute(callback);
    }

    public static void listContentRecommendations(Object tag, HudCallback<LzyResponse<Map<String, List<ContentRecommendBean>>>> callback) {
        OkGo.<LzyResponse<Map<String, List<ContentRecommendBean>>>>post("http://www.shop.example/shop-api/v2/recommend")
                .tag(tag)
                .execute(callback);
    }

    public static void queryTbApi(Object tag, int pageType, String mk5, int pageNo, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // pageType, mk5 and pageNo are forwarded under their own names. This call pages with
        // pageNo rather than the start and limit pair used elsewhere.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v2/tb/api")
                .tag(tag)
                .params("pageType", pageType)
                .params("mk5", mk5)
                .params("pageNo", pageNo)
                .execute(callback);
    }

    public static void checkTbAuth(Object tag, int type, String param, HudCallback<LzyResponse<Map<String, Object>>> callback) {
        // param is sent under the key tbUserId. This is the only call in the class that posts to a
        // v3 path.
        OkGo.<LzyResponse<Map<String, Object>>>post("http://www.shop.example/shop-api/v3/tb/auth/check")
                .tag(tag)
                .params("type", type)
                .params("tbUserId", param)
                .execute(callback);
    }

}
