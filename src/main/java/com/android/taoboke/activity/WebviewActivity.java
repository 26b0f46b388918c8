/*
 * Shows either a remote page or an HTML string in a WebView, chosen by the "type" extra. "1" loads
 * the "htmlText" extra; any other value, including none, loads the "url" extra. The "title" extra
 * titles the screen. JavaScript, DOM storage and an app cache are configured first. A progress
 * dialog is then shown and closed by the chrome client once loading passes 90 percent.
 */
package com.android.taoboke.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.util.Logger;
import com.bravafen.library.utils.StringUtils;

public class WebviewActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebView;
    private String url;
    private String type;
    private String htmlText;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(View savedInstanceState) {
        url = getIntent().getStringExtra("url");

        type = getIntent().getStringExtra("type");
        htmlText = getIntent().getStringExtra("htmlText");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, the cache limit.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上混合页面只允许加载图片等被动的http内容
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so followed links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书无效时不加载页面
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported from 0 to 100 and may pass 90 several times in one load, so
                // dismiss can run repeatedly; any exception it throws is logged, not rethrown.
                if (newProgress >= 90) {

                    try {
                        dismissProgressDialog();
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }
        });
        initLeftTv("", getIntent().getStringExtra("title"), R.mipmap.ic_back);
        // This dialog is dismissed by the progress callback above, or below when there is nothing to load.
        showProgressDialog();
        if ("1".equals(type)) { //传来的是htmlText
            // The text is loaded with a null base URL, so relative links inside it have no page
            // address to resolve against.
            if (!StringUtils.isEmpty(htmlText))
                mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
            else
                dismissProgressDialog();
        } else
            mWebView.loadUrl(url);
    }
}
