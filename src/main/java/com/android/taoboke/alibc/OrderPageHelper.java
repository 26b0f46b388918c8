/*
 * Collects order details from the trade SDK's web pages. scheduleInjection waits 3 seconds, then
 * checks whether the app's current activity is an AlibcWebViewActivity; if so, it walks that
 * activity's view tree and sets up every WebView with JavaScript enabled, a "localObj" bridge and
 * a replacement client. The client reads pay_order_id from every payment navigation. For order
 * sources starting with "CMS_", it also injects scripts on confirm-order pages and at payment
 * time; these read the title, image and amount divs and pass their HTML back to the bridge. The
 * bridge cuts values out of that HTML into the helper's fields, which callers read through the
 * getters, while reset clears them between orders.
 */
package com.android.taoboke.alibc;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.ui.AlibcWebViewActivity;
import com.alibaba.baichuan.trade.common.webview.AlibcWebViewClient;
import com.android.taoboke.app.App;
import com.android.taoboke.util.Logger;

/**
 * 在订单页面获取订单号、订单金额等信息的帮助工具类。
 */
public class OrderPageHelper {

    /**
     * Query parameter read from the payment URL; together with the payment host, its presence is
     * what marks a navigation as entering payment.
     */
    private static final String PAY_ORDER_ID_KEY = "pay_order_id";     // 支付链接中的订单号参数名

    /**
     * Both patterns are applied with String.matches, so the whole URL must match: it must start
     * with "http", contain no whitespace, and have at least one more character after
     * "order/confirmOrder" or the cart path.
     */
    private static final String TMALL_ORDER_PATTERN = "^http\\S+tmall\\S+order/confirmOrder\\S+$"; // 天猫订单页面模式
    private static final String TAOBAO_CART_PATTERN = "^http\\S+taobao\\S+cart/order.html\\S+$"; // 淘宝订单页面模式

    // 获得商品名称时，需要使用Javascript脚本实现，以下是缓存的相关脚本
    private String goodsNameScript = "";
    private String goodsNameSpanScript = "";

    /**
     * Captured for every order source, not only CMS ones; stays null until a matching payment URL
     * is seen, and after reset.
     */
    private String payOrderId;    // 支付订单号
    /**
     * Only a value starting with "CMS_" makes the web view client run the name, image and amount
     * scripts; with null or any other value those scripts are never loaded.
     */
    private String orderSource;   // 订单来源
    private String goodsName;     // 商品名称
    /**
     * Written by the bridge in the form "<main>.<sub>", for example "618.00", and only when the
     * HTML parses; a failed parse keeps the previous value.
     */
    private String tradeAmount;   // 交易总金额
    private String goodsImage;    // 商品图片

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the helper, and that thread must have a looper, such as the main thread.
     */
    private Handler handler = new Handler();

    public OrderPageHelper() {

    }

    /**
     * 启动一个定时器，延迟3秒钟执行注入。
     */
    public void scheduleInjection() {
        // One pass per call: if the current activity is not the SDK's web view activity when the
        // 3000 ms delay ends, nothing is injected and nothing retries; calling again schedules
        // another pass.
        handler.postDelayed(injectRunnable, 3 * 1000);
    }

    /**
     * 在当前页面注入。
     */
    private void injectIntoCurrentPage() {
        // Reads the activity that is current when the delayed task runs, not the one current when
        // it was scheduled.
        App app = App.getInstance();
        if (app.mCurrentActivity != null && app.mCurrentActivity instanceof AlibcWebViewActivity) {
            AlibcWebViewActivity activity = (AlibcWebViewActivity) app.mCurrentActivity;
            // Starting from the decor view lets the search cover every view in the window,
            // wherever the WebView sits.
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                injectIntoViewTree((ViewGroup) decorView);
            }
        }
    }

    // 在View树中注入
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void injectIntoViewTree(ViewGroup parent) {
        if (parent == null) return;
        // Depth-first walk: a WebView is configured and not descended into, other ViewGroups are
        // searched recursively, so every WebView at any depth gets set up.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof WebView) {
                Logger.debug("XYH 成功获取淘宝Webview页面。");
                WebView webView = (WebView) child;
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                // Injected scripts call this object as window.localObj; each pass attaches a new
                // ScriptBridge that points back at this helper.
                webView.addJavascriptInterface(new ScriptBridge(this), "localObj");
                // Replaces the SDK's client with a subclass built on the same web view; both
                // overrides call super, so the SDK's own handling still runs.
                webView.setWebViewClient(new AlibcWebViewClient(webView, null) {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.debug("XYH 淘宝链接：" + url);
                        // Example: a URL containing the payment host and the query
                        // pay_order_id=123 sets payOrderId to "123"; a URL missing either part is
                        // passed through untouched.
                        if (!TextUtils.isEmpty(url) && url.contains("maliprod.alipay.com")
                                && url.contains(PAY_ORDER_ID_KEY)) {
                            Uri uri = Uri.parse(url);
                            payOrderId = uri.getQueryParameter(PAY_ORDER_ID_KEY);
                            Logger.debug("XYH 进入支付流程，订单号为：" + payOrderId);
                            // CMS来源的订单，获取交易总金额
                            if (!TextUtils.isEmpty(orderSource) && orderSource.startsWith("CMS_")) {
                                Logger.debug("XYH 该订单来源为CMS，获取交易总金额。");
                                // Loaded as a javascript: URL into the document the web view
                                // currently holds; the amount comes back later through the
                                // bridge's setTradeAmount.
                                webView.loadUrl("javascript:" + buildTradeAmountScript());
                            }
                        }
                        // The return value is left to the SDK client, so capturing the order id
                        // never changes whether the load is overridden.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The source is checked each time a page finishes, so a source set after
                        // the confirm page has finished loading has no effect on that page.
                        if (!TextUtils.isEmpty(orderSource) && orderSource.startsWith("CMS_")) {
                            if (url.matches(TMALL_ORDER_PATTERN)) {
                                Logger.debug("XYH 进入【天猫】确认订单页面，该订单来源为CMS，获取商品信息。");
                                // Name and image scripts report through different bridge methods,
                                // so either value can be stored while the other is not found.
                                webView.loadUrl("javascript:" + buildGoodsNameScript());
                                // 获取商品图片
                                webView.loadUrl("javascript:" + buildGoodsImageScript());
                            } else if (url.matches(TAOBAO_CART_PATTERN)) {
                                Logger.debug("XYH 进入【淘宝】确认订单页面，该订单来源为CMS，获取商品信息。");
                                // On the cart order page, title divs whose HTML contains the exact
                                // text <span> are skipped; the first title div without it supplies
                                // the name.
                                webView.loadUrl("javascript:" + buildGoodsNameSpanScript());
                                // 获取商品图片
                                webView.loadUrl("javascript:" + buildGoodsImageScript());
                            }
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                injectIntoViewTree((ViewGroup) child);
            }
        }
    }

    /**
     * 获得天猫商品名称脚本。
     */
    private String buildGoodsNameScript() {
        // The first call builds and stores the script, and later calls return the stored text. The
        // function wrapper keeps its variables out of the page's global scope. It reports the
        // innerHTML of the first div whose class attribute is exactly "title".
        if (goodsNameScript == "") {
            StringBuffer sb = new StringBuffer();
            sb.append("(function(){");
            sb.append("var divEles = document.getElementsByTagName(\"div\");");
            sb.append("for(var i=0;i<divEles.length;i++){");
            sb.append("   if(divEles[i].className=='title'){");
            sb.append("       window.localObj.setGoodsName(divEles[i].innerHTML);");
            sb.append("       break;");
            sb.append("   }");
            sb.append("}");
            sb.append("})()");
            goodsNameScript = sb.toString();
        }
        return goodsNameScript;
    }

    /**
     * 获得淘宝商品名称脚本。
     */
    private String buildGoodsNameSpanScript() {
        // Cached the same way as buildGoodsNameScript; if every title div contains "<span>",
        // setGoodsName is never called and the name keeps its previous value.
        if (goodsNameSpanScript == "") {
            StringBuffer sb = new StringBuffer();
            sb.append("(function(){");
            sb.append("var divEles = document.getElementsByTagName(\"div\");");
            sb.append("for(var i=0;i<divEles.length;i++){");
            sb.append("   if(divEles[i].className=='title'){");
            sb.append("       var html = divEles[i].innerHTML;");
            sb.append("       if(html.indexOf(\"<span>\") < 0 ){");
            sb.append("           window.localObj.setGoodsName(divEles[i].innerHTML);");
            sb.append("           break;");
            sb.append("       }");
            sb.append("   }");
            sb.append("}");
            sb.append("})()");
            goodsNameSpanScript = sb.toString();
        }
        return goodsNameSpanScript;
    }

    /**
     * 获得交易总金额脚本。
     */
    private String buildTradeAmountScript() {
        // Rebuilt on each call and not wrapped in a function, so divEles and i become page
        // globals; only the first div whose class is exactly "realPay-wrapper" is sent as raw HTML
        // to setTradeAmount, which does the parsing.
        StringBuffer sb = new StringBuffer();
        sb.append("     var divEles = document.getElementsByTagName(\"div\");");
        sb.append("for(var i=0;i<divEles.length;i++){");
        sb.append("   if(divEles[i].className=='realPay-wrapper'){");
        sb.append("       window.localObj.setTradeAmount(divEles[i].innerHTML);");
        sb.append("       break;");
        sb.append("   }");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 获得商品图片脚本。
     */
    private String buildGoodsImageScript() {
        // Rebuilt on each call; the first div whose class is exactly "img-cell" is sent as raw
        // HTML to setGoodsImg, which extracts the URL.
        StringBuffer sb = new StringBuffer();
        sb.append("     var divElesTmp = document.getElementsByTagName(\"div\");");
        sb.append("for(var i=0;i<divElesTmp.length;i++){");
        sb.append("   if(divElesTmp[i].className=='img-cell'){");
        sb.append("       window.localObj.setGoodsImg(divElesTmp[i].innerHTML);");
        sb.append("       break;");
        sb.append("   }");
        sb.append("}");
        return sb.toString();
    }

    /**
     * 重置状态。
     */
    public void reset() {
        // Clears order id, source, name, amount and image.
        this.payOrderId = null;
        this.orderSource = null;
        this.goodsName = null;
        this.tradeAmount = null;
        this.goodsImage = null;
    }

    /**
     * 获得支付订单号。
     */
    public String getPayOrderId() {
        // Null until a payment navigation has been intercepted since construction or the last
        // reset.
        return this.payOrderId;
    }

    /**
     * 设置订单来源。
     */
    public void setOrderSource(String orderSource) {
        // Must be set before the confirm-order page finishes loading for the CMS scripts to run on
        // that page.
        this.orderSource = orderSource;
    }

    /**
     * 设置商品名称。
     */
    public void setGoodsName2(String goodsName) {
        // Receives the raw innerHTML of the title div, so the stored name may contain markup.
        this.goodsName = goodsName;
    }

    /**
     * 获取商品名称。
     */
    public String getGoodsName() {
        return this.goodsName;
    }

    /**
     * 设置交易总金额。
     */
    public void setTradeAmount2(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    /**
     * 获取交易总金额。
     */
    public String getTradeAmount() {
        return this.tradeAmount;
    }

    /**
     * 获取商品图片地址。
     */
    public String getGoodsImage() {
        return this.goodsImage;
    }

    /**
     * 设置商品图片地址。
     */
    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    /**
     * 定时任务。
     */
    private Runnable injectRunnable = new Runnable() {
        @Override
        public void run() {
            injectIntoCurrentPage();
        }
    };

    class ScriptBridge {

        private OrderPageHelper helper;

        public ScriptBridge(OrderPageHelper helper) {
            this.helper = helper;
        }

        @JavascriptInterface
        public void setGoodsName(String goodsName) {
            Logger.debug("XYH 商品名称：" + goodsName);
            // Unlike the other two bridge methods, nothing is filtered here: an empty string or
            // "undefined" is stored as given.
            helper.setGoodsName2(goodsName);
        }

        /**
         * {"main-price" ...>618</span>.<span class="sub-price" ...>00</span>}
         */
        @JavascriptInterface
        public void setTradeAmount(String tradeAmount) {
            // Example: for <span class="main-price">618</span><span>.</span><span
            // class="sub-price">00</span>, cutting at "main-price" and taking the text between the
            // next ">" and "</span>" gives 618. Skipping past ">.</span>" (9 characters, hence +
            // 9) leaves the sub-price span, which gives 00, so "618.00" is stored. Any exception
            // while cutting is caught and logged, leaving the amount unchanged.
            if (!TextUtils.isEmpty(tradeAmount) && !tradeAmount.equals("undefined")) {
                try {
                    tradeAmount = tradeAmount.substring(tradeAmount.indexOf("main-price"), tradeAmount.length());
                    String sub1 = tradeAmount.substring(tradeAmount.indexOf(">") + 1, tradeAmount.indexOf("</span>"));
                    tradeAmount = tradeAmount.substring(tradeAmount.indexOf(">.</span>") + 9, tradeAmount.length());
                    String sub2 = tradeAmount.substring(tradeAmount.indexOf(">") + 1, tradeAmount.indexOf("</span>"));
                    Logger.debug("XYH 交易总金额：" + sub1 + "." + sub2);
                    helper.setTradeAmount2(sub1 + "." + sub2);
                } catch (Exception e) {
                    Logger.error("XYH 获取交易总金额失败。");
                }
            }
        }

        /**
         * "<span ...style="background-image:url(...);"></span>";
         */
        @JavascriptInterface
        public void setGoodsImg(String goodsImg) {
            // Example: from <span style="background-image:url(pic.jpg);"></span>, the start is the
            // marker index + 21, which skips the 20-character "background-image:url" and the "(".
            // The end is the first ";" minus one, which drops the ")", leaving pic.jpg. Any
            // exception is caught and logged, and the image keeps its previous value.
            if (!TextUtils.isEmpty(goodsImg) && !goodsImg.equals("undefined")) {
                try {
                    goodsImg = goodsImg.substring(goodsImg.indexOf("background-image:url") + 21, goodsImg.indexOf(";") - 1);
                    Logger.debug("XYH 商品图片地址：" + goodsImg);
                    helper.setGoodsImage(goodsImg);
                } catch (Exception e) {
                    Logger.error("XYH 获取商品图片失败。");
                }
            }
        }
    }
}
