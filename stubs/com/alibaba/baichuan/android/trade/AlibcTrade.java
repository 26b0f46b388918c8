/*
 * Stand-in for Alibaba Baichuan's trade SDK entry point: no network, no account. show() puts
 * the trade page into the WebView the code passes, with the code's WebViewClient and
 * WebChromeClient set on it. The page carries no taoke or extra parameters here. There is no
 * Taobao order or payment behind the page: a trade result reaches the last page's callback only
 * when a run or test hands one over (tradeResult, tradeFailure).
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    /** The callback of the last page shown. */
    private static AlibcTradeCallback lastCallback;

    /** Hands a trade result (a payment and its orders) to the last page's callback, as Taobao would. */
    public static void tradeResult(AlibcTradeResult result) {
        lastCallback.onTradeSuccess(result);
    }

    /** Hands a failed trade (e.g. 10010: ordered, not paid) to the last page's callback, as Taobao would. */
    public static void tradeFailure(int code, String msg) {
        lastCallback.onFailure(code, msg);
    }

    public static void show(Activity activity, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcPage page,
                            AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> extraParams, AlibcTradeCallback callback) {
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        lastCallback = callback;
        webView.loadUrl(page.getUrl());
    }
}
