/*
 * Stand-in for Alibaba Baichuan's own web screen: an activity holding one WebView, built in
 * code, that loads the "url" extra it is started with. No network of its own, no account.
 */
package com.alibaba.baichuan.android.trade.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AlibcWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
