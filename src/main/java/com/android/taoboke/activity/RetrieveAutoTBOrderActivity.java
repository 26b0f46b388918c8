package com.android.taoboke.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.android.taoboke.R;
import com.android.taoboke.alibc.TradeLauncher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自动获取淘宝订单
 * <p>
 * Loads the Taobao order list through the trade SDK into a WebView (logging in happens inside the
 * page). Once the list page has loaded, its text is read through a JavaScript bridge and the order
 * numbers on it go back to the caller as the "orders" result extra, joined with "@" (empty when
 * the page holds none). The "dict" extra is OutsideActivity's COLLECT_ORDER dictionary, [0] TIME
 * and [1] COUNT: only orders created in the last TIME days are taken, at most COUNT of them; a
 * missing dictionary or a 0 sets no limit. Leaving the screen before that returns no result.
 */
public class RetrieveAutoTBOrderActivity extends BaseActivity {

    /** Taobao's mobile order list. */
    private static final String ORDER_LIST_URL = "https://h5.m.taobao.com/mlapp/olist.html";
    /** Hands the page text to the bridge below. */
    private static final String COLLECT_SCRIPT = "window.orderCollector.collect(document.body.innerText);";
    /** An order number as the page labels it: 订单号：123… or 订单编号：123… */
    private static final Pattern ORDER_NO_PATTERN = Pattern.compile("订单编?号[:：]?\\s*(\\d+)");
    /** The order's create date, the first date after its number. */
    private static final Pattern DATE_PATTERN = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

    private WebView webView;
    private int[] dict;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_retrieve_auto_tb_order;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView(View contentView) {
        initLeftTv("", "获取淘宝订单", R.mipmap.ic_back);
        dict = getIntent().getIntArrayExtra("dict");

        webView = (WebView) findViewById(R.id.retrieve_auto_tb_order_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new OrderCollector(), "orderCollector");

        TradeLauncher tradeLauncher = new TradeLauncher();
        AlibcTrade.show(this, webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Other pages (login and the like) are passed through until the list shows.
                if (url != null && url.startsWith(ORDER_LIST_URL)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript(COLLECT_SCRIPT, null);
                    } else {
                        webView.loadUrl("javascript:" + COLLECT_SCRIPT);
                    }
                }
            }
        }, null, new AlibcPage(ORDER_LIST_URL), tradeLauncher.getShowParams(), tradeLauncher.getTaokeParams(),
                tradeLauncher.getParams(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        // The order list starts no trade.
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        toastShow("获取订单失败");
                        finish();
                    }
                });
    }

    /**
     * Order numbers in the page text, in page order and without repeats, within the TIME and COUNT
     * limits, joined with "@".
     */
    private String findOrders(String text) {
        long since = 0;
        if (dict != null && dict[0] > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -dict[0]);
            since = calendar.getTimeInMillis();
        }
        int count = dict != null && dict[1] > 0 ? dict[1] : Integer.MAX_VALUE;

        List<String> orders = new ArrayList<>();
        if (text == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Matcher matcher = ORDER_NO_PATTERN.matcher(text);
        boolean found = matcher.find();
        while (found && orders.size() < count) {
            String orderNo = matcher.group(1);
            int end = matcher.end();
            found = matcher.find();
            // The order's own part of the text runs up to the next order number.
            String part = text.substring(end, found ? matcher.start() : text.length());
            Matcher dateMatcher = DATE_PATTERN.matcher(part);
            if (since > 0 && dateMatcher.find()) {
                try {
                    if (format.parse(dateMatcher.group()).getTime() < since) {
                        continue;
                    }
                } catch (ParseException e) {
                    // An unreadable date does not exclude the order.
                }
            }
            if (!orders.contains(orderNo)) {
                orders.add(orderNo);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String orderNo : orders) {
            if (sb.length() > 0) {
                sb.append("@");
            }
            sb.append(orderNo);
        }
        return sb.toString();
    }

    /** Called by COLLECT_SCRIPT with the order list page's text. */
    class OrderCollector {
        @JavascriptInterface
        public void collect(String text) {
            final String orders = findOrders(text);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent data = new Intent();
                    data.putExtra("orders", orders);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }
}
