package com.android.taoboke.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Logger;

/**
 * 万款秒杀
 */

public class CMSActivity extends BaseActivity {


    /**
     * 详情链接
     */
    private static final String REGEX_GOODS_DETAIL_URL = "^http:\\/\\/\\S+\\/lbxb\\/\\?r\\=p\\/d&id=\\S+$";
    /**
     * 详情链接（淘宝）
     */
    private static final String REGEX_TB_DETAIL_URL = "^https:\\/\\/\\S+taobao.com\\S+$";
    /**
     * 详情链接（天猫）
     */
    private static final String REGEX_TM_DETAIL_URL = "^https:\\/\\/\\S+tmall.com\\S+$";
    /**
     * 淘宝链接
     */
    private static final String REGEX_TB_URL = "^taobao:\\/\\/uland.taobao.com\\S+$";

    /**
     * Last URL that matched REGEX_GOODS_DETAIL_URL; it stays null until such a page has been
     * requested.
     */
    private String cmsUrlBeforeJumpTaoBao;
    private TradeLauncher alibcTradeExtend;

    @Bind(R.id.cms_wb)
    WebView mWebView;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_cms;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView(View rootView) {
        initLeftTv("", "万款秒杀", R.mipmap.ic_back);
        initRight("", R.mipmap.ic_close_large);

        mLeftTv.setVisibility(View.GONE);
        alibcTradeExtend = new TradeLauncher();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);//启用js功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache, stored under the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true); // 允许访问文件
        mWebView.getSettings().setAppCacheEnabled(true);

        // Exposes JsBridge to page scripts as window.localObj, which is the object the
        // jsForGetFirstDiv script calls.
        mWebView.addJavascriptInterface(new JsBridge(), "localObj");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress update from 15 upward, so the margin check can happen
                // several times for one page.
                if (newProgress >= 15)
                    evaluateJavascript(jsForGetFirstDiv());
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("DEV CMS链接: " + url);
                boolean overrided = false;
                // Goods-detail URLs are only recorded here; overrided stays false, so the WebView
                // loads them itself.
                if (url.matches(REGEX_GOODS_DETAIL_URL)) {
                    cmsUrlBeforeJumpTaoBao = url;
                } else if (url.matches(REGEX_TB_URL) || url.matches(REGEX_TM_DETAIL_URL) || url.matches(REGEX_TB_DETAIL_URL)) {
                    if (url.matches(REGEX_TB_URL)) {
                        // The WebView goes back to the remembered detail page while TradeLauncher
                        // opens the Taobao link.
                        view.loadUrl(cmsUrlBeforeJumpTaoBao);
                    }
                    String taoBaoUrl = url.replace("taobao://", "http://");
                    Uri uri = Uri.parse(taoBaoUrl);
                    String activityId = uri.getQueryParameter("activityId");
                    String itemId = uri.getQueryParameter("itemId");
                    if (TextUtils.isEmpty(activityId)) {
                        activityId = "";
                    }
                    if (TextUtils.isEmpty(itemId)) {
                        itemId = "";
                    }
                    String relationId = "CMS_" + activityId + "_" + itemId;
                    alibcTradeExtend.openCustomWebView(CMSActivity.this, taoBaoUrl, relationId);
                    overrided = true;
                } else {
                    overrided = super.shouldOverrideUrlLoading(view, url);
                }
                // Runs for every URL, including those handed to TradeLauncher, so the back text
                // follows each navigation attempt.
                isHomePage(url);
                return overrided;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isHomePage(url);
                super.onPageStarted(view, url, favicon);
            }
        });
        mWebView.loadUrl("http://www.cms-shop.example/lbxb/");
    }

    @Override
    protected void onLeftClickAction() {
        // Back steps through the WebView history first and closes the screen only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onRightClickAction() {
        finish();
    }

    class JsBridge {
        @JavascriptInterface
        public void firstDivClass(final String className) {
            Handler handler = new Handler(Looper.getMainLooper());  //通过 getMainLooper() 的方法获得了主线程的looper
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // By Java precedence, the margin is 45 when the class name is non-empty and
                    // contains "theme-bg-color", or whenever the current URL contains "r=every";
                    // otherwise it is 0.
                    if (!TextUtils.isEmpty(className) && className.contains("theme-bg-color")
                            || mWebView.getUrl().contains("r=every")) {
                        setTopMargin(45);
                    } else {
                        setTopMargin(0);
                    }
                }
            });
        }

        private void setTopMargin(int topMargin) {
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The dp value is negated, so 45 moves the WebView's top 45dp above its parent and
            // hides that strip of the page.
            layoutParam.setMargins(0, DisplayUtils.dpToPx(CMSActivity.this, -topMargin), 0, 0);
            mWebView.setLayoutParams(layoutParam);
        }
    }

    private String jsForGetFirstDiv() {
        // If the page has no div, reading className on undefined throws in the page and the bridge
        // is not called.
        return "window.localObj.firstDivClass(document.getElementsByTagName(\"div\")[0].className);";
    }

    /**
     * 执行js脚本
     */
    private void evaluateJavascript(String script) {
        // evaluateJavascript exists from API 19 (KITKAT); older versions run the script through a
        // javascript: URL. The returned value is ignored in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    handleValue(value);
                }

                public void handleValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:" + script);
        }

    }

    /**
     * 判断是否处于首页
     */
    private boolean isHomePage(String url) {
        // Only URLs ending in "?r=index/wap" or "index.php" count as home; a null or empty URL
        // counts as not home, so the back text is shown.
        boolean isHomePage = !TextUtils.isEmpty(url) && (url.endsWith("?r=index/wap") || url.endsWith("index.php"));
        if (isHomePage) {
            mLeftTv.setVisibility(View.GONE);
        } else {
            mLeftTv.setVisibility(View.VISIBLE);
        }
        return isHomePage;
    }
}
