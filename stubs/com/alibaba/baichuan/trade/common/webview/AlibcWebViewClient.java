/*
 * Stand-in for Alibaba Baichuan's WebViewClient of trade pages: serves one WebView and passes
 * page events on to the client given with it, if any; otherwise the WebView loads each link
 * itself. No network of its own, no account.
 */
package com.alibaba.baichuan.trade.common.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AlibcWebViewClient extends WebViewClient {

    private final WebViewClient client;

    public AlibcWebViewClient(WebView webView, WebViewClient client) {
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return client != null && client.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }
}
