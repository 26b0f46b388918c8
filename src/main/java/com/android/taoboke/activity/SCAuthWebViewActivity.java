package com.android.taoboke.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.taoboke.R;
import com.android.taoboke.event.ScAuthSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Taobao authorization page, opened by TradeLauncher.openAuthWebView with the "url" extra. The
 * authorization ends on its redirect page: a page whose address carries "code" means the user
 * authorized, and ScAuthSuccessEvent is posted (ScAuthNotifier runs its pending callback on it); one
 * carrying "error" means the user refused. The screen closes in both cases.
 */
public class SCAuthWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_sc_auth_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View contentView) {
        initLeftTv("", "淘宝授权", R.mipmap.ic_back);
        webView = (WebView) findViewById(R.id.sc_auth_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                checkAuthResult(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void checkAuthResult(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return;
        }
        if (!TextUtils.isEmpty(uri.getQueryParameter("code"))) {
            EventBus.getDefault().post(new ScAuthSuccessEvent());
            finish();
        } else if (!TextUtils.isEmpty(uri.getQueryParameter("error"))) {
            toastShow("授权失败");
            finish();
        }
    }

    @Override
    protected void onLeftClickAction() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
