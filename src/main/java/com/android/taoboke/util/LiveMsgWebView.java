/*
 * Shows an HTML fragment in a WebView that sizes itself to the content once it renders.
 * Construction turns JavaScript on, registers a bridge object and loads the HTML. When the page
 * finishes, a script reports the body's width and height through the bridge. The bridge then caps
 * the width at maxWidth and applies the size as layout params on the UI thread of the app's
 * current activity.
 */
package com.android.taoboke.util;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.taoboke.app.App;
import com.bravafen.library.utils.StringUtils;

public class LiveMsgWebView extends WebView {
    private Context context;
    private boolean isResize = false;
    private JsInterface liveWVJsObject;
    private String html;
    private int maxWidth;

    public LiveMsgWebView(Context context, String html, int maxWidth) {
        super(context);
        this.context = context;
        // Null or empty HTML becomes an empty page, so loadDataWithBaseURL always gets a string.
        this.html = StringUtils.isEmpty(html) ? "" : html;
        this.maxWidth = maxWidth;
        Logger.debug("maxWidth=="+maxWidth);
        initView();
    }

    private void initView() {
        liveWVJsObject = new JsInterface();
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The name "localObj" must match the object that the onPageFinished script calls.
        addJavascriptInterface(liveWVJsObject, "localObj");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measuring only after the page finishes gives the body's laid-out size rather
                // than a partial one.
                evaluateJavascript("localObj.resize(document.body.offsetWidth,document.body.offsetHeight)");
            }
        });
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void evaluateJavascript(String script) {
        // On KitKat and later the script runs through the platform evaluateJavascript, and the
        // callback ignores the result. Older versions run it by loading a "javascript:" URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    handleResult((String) o);
                }

                public void handleResult(String result) {
                }
            });
        } else {
            this.loadUrl("javascript:" + script);
        }
    }

    class JsInterface {
        @JavascriptInterface
        public void resize(final float width, final float height) {
            Logger.debug("width=" + width + ",height=" + height);
                // Bridge calls arrive off the UI thread, so the layout change is posted to the
                // current activity. Example with maxWidth 200: a 400 x 300 body keeps its ratio
                // and becomes 200 x 150 before SizeUtils.dpToPx converts it. A maxWidth of 0
                // leaves the reported size as it is.
                App.getInstance().mCurrentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        float smallWidth = width;
                        float smallHeight = height;
                        if(maxWidth!=0&&width>maxWidth){
                            smallHeight = maxWidth*height/width;
                            smallWidth = maxWidth;
                        }
                            LiveMsgWebView.this.setLayoutParams(new RelativeLayout.LayoutParams(SizeUtils.dpToPx(context, smallWidth),
                                    SizeUtils.dpToPx(context, smallHeight)));
                    }
                });
        }
    }
}
