/*
 * Holds the options used to open trade pages and starts the app's own web view activities. The
 * constructor fills in show options with the H5 open type, a two-entry extra-parameter map and the
 * taoke parameters. The getters hand out those same instances, so a change one caller makes to the
 * map is seen by every later caller. The open methods only build an intent with string extras and
 * start the target activity; none of them calls the trade SDK.
 */
package com.android.taoboke.alibc;

import android.content.Context;
import android.content.Intent;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.android.taoboke.activity.AlibcCustomWebViewActivity;
import com.android.taoboke.activity.SCAuthWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里百川交易发起类。
 */
public class TradeLauncher {

    private AlibcShowParams showParams;
    private Map<String, String> params;
    private AlibcTaokeParams taokeParams;

    public TradeLauncher() {
        this.showParams = new AlibcShowParams(OpenType.H5, false);
        this.params = new HashMap<>();
        params.put("isv_code", "appisvcode");
        params.put("alibaba", "阿里巴巴");
        // 设置taokeParams
        this.taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
    }

    /**
     * 打开活动Webview。
     *
     * @param context        上下文
     * @param url            商品Url
     * @param goodsActivityId 商品数据
     */
    public void openCustomWebView(Context context, String url, String goodsActivityId) {
        // Both this method and openProductWebView start AlibcCustomWebViewActivity; the only
        // differences between the two intents are the "type" extra ("0" here, "1" for products)
        // and the key of the id extra.
        Intent intent = new Intent(context, AlibcCustomWebViewActivity.class);
        intent.putExtra("type", "0");
        intent.putExtra("url", url);
        intent.putExtra("goodsActivityId", goodsActivityId);
        context.startActivity(intent);
    }

    /**
     * 打开商品Webview。
     *
     * @param context   上下文
     * @param url       商品Url
     * @param productId 商品数据
     */
    public void openProductWebView(Context context, String url, String productId) {
        Intent intent = new Intent(context, AlibcCustomWebViewActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("url", url);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    /**
     * 打开商品Webview ，未授权页面。
     *
     * @param context 上下文
     * @param url     商品Url
     */
    public void openAuthWebView(Context context, String url) {
        // Starts a separate activity and passes only the URL, with no type or id extra.
        Intent intent = new Intent(context, SCAuthWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 获得showParams。
     */
    public AlibcShowParams getShowParams() {
        return this.showParams;
    }

    /**
     * 获得参数集合params。
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    /**
     * 获得taoke参数。
     */
    public AlibcTaokeParams getTaokeParams() {
        return this.taokeParams;
    }

}
