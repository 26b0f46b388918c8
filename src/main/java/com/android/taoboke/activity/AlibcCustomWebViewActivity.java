/*
 * Hosts a WebView in which, after the Alibc login succeeds, AlibcTrade.show opens the product page
 * passed in the launch Intent, using the custom clients built here. The WebViewClient watches
 * navigation: confirm-order pages yield itemId and run an injected script, and payment redirects
 * yield payOrderId and run a price script. The scripts call back into OrderInfoJsBridge through
 * window.localObj, and its stored name, image and amount feed OrderApi's created-order and
 * paid-order syncs. Each stage, from opening (0) to leaving (5), is reported by trackOrder under
 * one trackId per screen.
 */
package com.android.taoboke.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.android.taoboke.R;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.api.OrderApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Logger;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重写webView进行加载网页，用来获取支付页面的付款订单号，将订单号返回服务器，继而跟用户挂钩
 */
public class AlibcCustomWebViewActivity extends BaseActivity {
    private String type;
    private String url;
    /**
     * Set from the itemId query parameter of a confirm-order page in onPageFinished and sent with
     * both order syncs; it stays null until such a page loads.
     */
    private String itemId;
    private String goodsActivityId;
    private String productId;
    /**
     * A random UUID with its four hyphens removed, so 36 characters become 32; made once in
     * initData and sent with every trackOrder call from this screen.
     */
    private String trackId;
    /**
     * Taken from the pay_order_id parameter of the payment redirect; createOrder sends nothing
     * while it is empty, and the stage-4 track messages embed it even when it is still null.
     */
    private String payOrderId;
    /**
     * Built on the main thread in initView, so its messages run there: what 1 shows the progress
     * dialog, what 2 dismisses it, and other values are ignored.
     */
    private Handler mHandler;

    @Bind(R.id.alibc_webview)
    WebView webView;
    /**
     * Supplies the show, taoke and extra parameter objects to AlibcTrade.show; it is created in
     * both initData and initWebView, and the second instance replaces the first.
     */
    private TradeLauncher alibcTradeExtend;//淘宝处理类

    // 匹配confirmOrder.html页面地址
    private static final String REGEX_TB_CONFIRM_ORDER_URL = "^http\\S+taobao\\S+cart/order.html\\S+$";
    /**
     * Both patterns must match the whole URL, and each \S+ needs at least one non-space character,
     * so a URL containing any whitespace never matches.
     */
    private static final String REGEX_TM_CONFIRM_ORDER_URL = "^http\\S+tmall\\S+order/confirmOrder\\S+$";

    // 付款链接中的支付订单Id参数
    private static final String URL_PAY_ORDER_ID_PARAM = "pay_order_id";

    /**
     * Registered as localObj, so page scripts reach it as window.localObj; it keeps the last
     * values the scripts set, and both syncs read them.
     */
    private OrderInfoJsBridge cmsJsObject;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_alibc_webview;
    }

    /**
     * Order matters: initData sets url and trackId, and initWebView builds the two clients before
     * loginAuth can reach loginSuccess, which passes all three to AlibcTrade.show. The dialog
     * shown here is dismissed at 90% progress, on a load error, or on login failure.
     */
    @Override
    protected void initView(View view) {
        initLeftTv("", "粉丝福利购", R.mipmap.ic_back);//返回键
        mLeftTv.setVisibility(View.GONE);//默认隐藏，浏览器能跳转的时候就显示
        initRight("", R.mipmap.ic_close2);//右上角关闭键
        showProgressDialog();

        initData();//初始化参数和追踪参数(type,url,goodsActivityId,productId,trackId)
        initWebView();//初始化webview和js注入类
        loginAuth();//登录授权
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        showProgressDialog();
                        break;
                    case 2:
                        dismissProgressDialog();
                        break;
                }
            }
        };
    }

    /**
     * Missing extras stay null. trackId is set before the stage-0 report because the report's
     * background thread reads the field.
     */
    private void initData() {
        alibcTradeExtend = new TradeLauncher();//淘宝处理类

        // 从Intent中获取type，url，goodsActivityId，productId
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        goodsActivityId = getIntent().getStringExtra("goodsActivityId");
        productId = getIntent().getStringExtra("productId");

        trackId = UUID.randomUUID().toString().replaceAll("-", "");
        trackOrder("0", url, null);
    }

    /**
     * The clients are only built here and not set on the WebView; loginSuccess hands them to
     * AlibcTrade.show.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        alibcTradeExtend = new TradeLauncher();

        cmsJsObject = new OrderInfoJsBridge();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The name localObj must match window.localObj in the three scripts below.
        webView.addJavascriptInterface(cmsJsObject, "localObj");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the compatibility mode lets HTTPS pages load some HTTP content instead
            // of blocking all of it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("LMN 淘宝链接：" + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("maliprod.alipay.com") && url.contains(URL_PAY_ORDER_ID_PARAM)) {
                        Uri uri = Uri.parse(url);
                        // Null when the text pay_order_id appears in the URL only outside the
                        // query.
                        payOrderId = uri.getQueryParameter(URL_PAY_ORDER_ID_PARAM);
                        Logger.debug("LMN 进入支付流程，订单号为：" + payOrderId);
                        trackOrder("3", url, payOrderId);
                        Logger.debug("LMN 获取交易总金额。");
                        // The price script calls setTradeAmount, which in turn reports the payment
                        // start and syncs the created order.
                        evaluateJavascript(jsForGetOrderPrise());
                    }
                }
                trackOrder("1", url, null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return false;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(AlibcCustomWebViewActivity.this.webView, url);
                if (url.matches(REGEX_TM_CONFIRM_ORDER_URL) || url.matches(REGEX_TB_CONFIRM_ORDER_URL)) {
                    Uri uri = Uri.parse(url);
                    itemId = uri.getQueryParameter("itemId");
                    Logger.debug("LMN 商品id：" + itemId);
                    mHandler.sendEmptyMessage(1);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The confirmOrder pattern is tested first, so a URL matching both
                            // patterns runs only jsForGetTMOrderInfo.
                            if (url.matches(REGEX_TM_CONFIRM_ORDER_URL)) {
                                Logger.debug("LMN 进入【天猫】确认订单页面，获取商品信息。");
                                evaluateJavascript(jsForGetTMOrderInfo());
                            }else if (url.matches(REGEX_TB_CONFIRM_ORDER_URL)) {
                                Logger.debug("LMN 进入【淘宝】确认订单页面，获取商品信息。");
                                evaluateJavascript(getTBOrderInfo());
                            }
                            mHandler.sendEmptyMessage(2);
                        }
                    },500);

                    trackOrder("2", url, null);
                }
                if (view.canGoBack()) {
                    mLeftTv.setVisibility(View.VISIBLE);
                }else{
                    mLeftTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load, so the page does not continue.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebView calls this overload only on API 23 and later; the dialog is dismissed
                // for any failed resource, not just the main page.
                dismissProgressDialog();
            }
        };
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100; the dialog closes once it reaches 90.
                if (i >= 90) {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // An empty title falls back to the default label; a longer one is cut to 16
                // characters, so a 20-character title keeps its first 16.
                if (TextUtils.isEmpty(s)) {
                    s = "粉丝福利购";
                } else {
                    if (s.length() > 16) {
                        s = s.substring(0, 16);
                    }
                }
                setTitle(s);
            }
        };

    }
    /**
     * Both are null until initWebView runs.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    /**
     * 授权登录淘宝联盟
     *
     */
    private void loginAuth() {
        // 显示淘宝登录授权
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                // The trade page loads only on success; on failure the screen closes, so nothing
                // is shown without login.
                @Override
                public void onSuccess(int loginResult) {
                   loginSuccess();
                }

                @Override
                public void onFailure(int code, String msg) {
                    toastShow("登录授权失败");
                    dismissProgressDialog();
                    finish();
                }
            });
    }

    /**
     * 登录成功之后挂载url
     */
    private void loginSuccess() {
        // Because the clients from initWebView are passed in, URL interception and script
        // injection also apply to the pages this call loads into webView; the callback gives the
        // trade outcome.
        AlibcTrade.show(AlibcCustomWebViewActivity.this, webView,
                webViewClient, webChromeClient,
                new AlibcPage(url), alibcTradeExtend.getShowParams(), alibcTradeExtend.getTaokeParams(), alibcTradeExtend.getParams(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        // A cart result is ignored; only a pay result syncs, and it sends only the
                        // first paid order id.
                        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {

                        } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {

                            // Any of these stays null if its script found no matching div or
                            // failed to parse it.
                            String goodsName = cmsJsObject.getGoodsName();
                            String tradeAmount = cmsJsObject.getTradeAmount();
                            String goodsImg = cmsJsObject.getGoodsImg();
                            //将此订单结果信息同步到服务器端
                            OrderApi.syncOrder("ordersSync", productId, alibcTradeResult.payResult.paySuccessOrders.get(0).toString(), goodsActivityId, itemId,
                                    goodsName, tradeAmount, goodsImg, new HudCallback<LzyResponse<Map<String, Object>>>(AlibcCustomWebViewActivity.this, false) {
                                        @Override
                                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response1) {
                                            // The success toast appears only after the server
                                            // accepts the sync.
                                            ToastUtils.show(App.getInstance().getApplicationContext(), "支付成功");
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                        }
                                    });
                            // Stage 4 is reported as soon as the sync request is sent, without
                            // waiting for the response, and it names payOrderId from the redirect
                            // rather than the order id that was synced.
                            trackOrder("4", null, "订单【" + payOrderId + "】支付成功");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 10010, or a message containing the payment-failed text, triggers a
                        // created-order sync; every failure then reports stage 4 with its code and
                        // message.
                        if (code == 10010 || (!TextUtils.isEmpty(msg) && msg.contains("支付失败"))) {
                            Logger.debug("LMN 监听到用户下单未付款....");
                            Logger.debug("LMN 从浏览器链接获取的未支付的订单号：" + payOrderId);
                            //下单后发送异步请求同步下单信息
                            createOrder();
                        }
                        trackOrder("4", null, "订单【" + payOrderId + "】支付失败：" + code + "，" + msg);
                    }
                });
    }

    /**
     * 将页面中获取的订单信息通过异步Post请求传递到服务器
     *
     */
    private void createOrder() {
        // This does nothing until a payment redirect has set payOrderId, and the server's response
        // is ignored. For one order it can run from setTradeAmount and again from the
        // payment-failure callback.
        if (!TextUtils.isEmpty(payOrderId)) {
            String goodsName = cmsJsObject.getGoodsName();
            String tradeAmount = cmsJsObject.getTradeAmount();
            String goodsImg = cmsJsObject.getGoodsImg();
            OrderApi.syncCreatedOrder("ordersCreatedSync", productId, payOrderId, goodsActivityId, itemId, goodsName, tradeAmount, goodsImg, new HudCallback<LzyResponse<Map<String, Object>>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response1) {
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                }
            });
        }
    }

    /** trackId：一次打开淘宝页面的唯一标示
     * action	跟踪阶段名称
     * 0、打开页面 : 0
     * 1、加载链接 : 1
     * 2、确认订单页面加载 : 2
     * 3、跳转到支付 : 3
     * 4、发起支付、支付成功或支付失败 : 4
     * 5、退出页面 : 5
     * url	跟踪的目标url，可空
     * message  第四个阶段记录订单号及支付结果
     *
     * */
    private void trackOrder(final String action, final String url, final String message) {
        // Each call starts its own thread and returns at once; action, url and message are fixed
        // per call, while trackId is read when the thread runs. An exception while issuing the
        // request is logged and otherwise ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OrderApi.trackOrder(AlibcCustomWebViewActivity.this, trackId, action, url, message, new HudCallback<LzyResponse<Map<String, Object>>>(AlibcCustomWebViewActivity.this, false) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response1) {
                        }
                    });
                }catch (Exception e){
                    Logger.debug(e);
                }

            }
        }).start();
    }


    /**
     * Android与JS，兼容各个API执行JS脚本
     *
     */
    private void evaluateJavascript(String script) {
        //对于4.4+的使用evaluateJavascript进行对JS的调用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the script's return value is received and ignored; below that, loading a
            // javascript: URL runs it with no return value.
            webView.evaluateJavascript(script, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    //接收网页的返回值
                    handleResult((String) value);
                }

                public void handleResult(String result) {
                    //返回值不做处理
                }
            });
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }
    //天猫订单结算页面javascript，获取商品图片和商品名称
    private String jsForTmOrder = "";
    //两种js都是返回订单页面的商品图片和商品名称
    private String jsForGetTMOrderInfo() {
        // The script is built once and cached. It scans every div and passes the innerHTML of
        // img-cell and title divs to the bridge, stopping after two calls in total, so a second
        // img-cell before any title also ends the loop.
        if (jsForTmOrder == "") {
            StringBuffer sb = new StringBuffer();
            sb.append("var divEles = document.getElementsByTagName(\"div\");")
                    .append("var j=0;")
                    .append("for(var i=0;i<divEles.length;i++){")
                    .append("   if(divEles[i].className=='img-cell'){")
                    .append("       window.localObj.setGoodsImg(divEles[i].innerHTML);")
                    .append("       j=j+1;")
                    .append("   }")
                    .append("   if(divEles[i].className=='title'){")
                    .append("       window.localObj.setGoodsName(divEles[i].innerHTML);")
                    .append("       j=j+1;")
                    .append("   }")
                    .append("   if(j==2){")
                    .append("       break;")
                    .append("   }")
                    .append("}");
            jsForTmOrder = sb.toString();
        }
        return jsForTmOrder;
    }
    private String jsForTbOrder = "";
    //两种js都是返回订单页面的商品图片和商品名称
    private String getTBOrderInfo() {
        // This is the same scan, except that a title div whose HTML contains <span> is skipped and
        // not counted.
        if (jsForTbOrder == "") {
            StringBuffer sb = new StringBuffer();
            sb.append("var divEles = document.getElementsByTagName(\"div\");")
                    .append("var j=0;")
                    .append("for(var i=0;i<divEles.length;i++){")
                    .append("   if(divEles[i].className=='img-cell'){")
                    .append("       window.localObj.setGoodsImg(divEles[i].innerHTML);")
                    .append("       j=j+1;")
                    .append("   }")
                    .append("   if(divEles[i].className=='title'){")
                    .append("       var html = divEles[i].innerHTML;")
                    .append("       if(html.indexOf(\"<span>\") < 0 ){")
                    .append("           window.localObj.setGoodsName(divEles[i].innerHTML);")
                    .append("           j=j+1;")
                    .append("       }")
                    .append("   }")
                    .append("   if(j==2){")
                    .append("       break;")
                    .append("   }")
                    .append("}");
            jsForTbOrder = sb.toString();
        }
        return jsForTbOrder;
    }
    //返回订单页面中的支付价格，调用android注入方法
    private String jsForGetOrderPrise() {
        // The script is rebuilt on every call. Only the first realPay-wrapper div is sent; if none
        // exists, setTradeAmount never runs, so this path reports nothing and syncs nothing.
        StringBuffer sb = new StringBuffer();
        sb.append("     var divEles = document.getElementsByTagName(\"div\");")
                .append("for(var i=0;i<divEles.length;i++){")
                .append("   if(divEles[i].className=='realPay-wrapper'){")
                .append("       window.localObj.setTradeAmount(divEles[i].innerHTML);")
                .append("       break;")
                .append("   }")
                .append("}");
        return sb.toString();
    }

    //js注入类，用于给android系统设置对象，JS调用其方法给此对象赋值，进而Java调用获取JS调用后的参数
    class OrderInfoJsBridge {
        /**
         * The setters run on the WebView's JavaScript bridge thread, and the syncs read these
         * fields later on the main thread.
         */
        private String goodsName;
        private String tradeAmount;
        private String goodsImg;
        /**
         * The title div's raw innerHTML is stored as is, markup included.
         */
        @JavascriptInterface
        public void setGoodsName(String goodsName) {
            Logger.debug("LMN 商品名称：" + goodsName);
            this.goodsName = goodsName;
        }

        /**
         * Example: main-price">12</span><span>.</span><span>34</span> gives 12 and then 34, stored
         * as 12.34. A failed parse leaves the previous amount, but the stage-4 report and
         * createOrder run in every case, even for empty or undefined input.
         */
        @JavascriptInterface
        public void setTradeAmount(String html) {
            String tradeAmount = null;
            if (!TextUtils.isEmpty(html) && !html.equals("undefined")) {
                try {
                    html = html.substring(html.indexOf("main-price"), html.length());
                    tradeAmount = html.substring(html.indexOf(">") + 1, html.indexOf("</span>"));
                    // 9 is the length of >.</span>, so the cut starts just after the decimal-point
                    // span.
                    html = html.substring(html.indexOf(">.</span>") + 9, html.length());
                    String tradeAmountOfDecimal = html.substring(html.indexOf(">") + 1, html.indexOf("</span>"));
                    Logger.debug("LMN 交易总金额：" + tradeAmount + "." + tradeAmountOfDecimal);
                    this.tradeAmount = tradeAmount + "." + tradeAmountOfDecimal;
                } catch (Exception e) {
                    Logger.error("LMN 获取交易总金额失败。");
                }
            }
            trackOrder("4", null, "发起支付订单【" + payOrderId + "】");
            //下单后发送异步请求同步下单信息
            createOrder();
        }

        /**
         * Example: background-image:url(a.jpg); gives a.jpg. The +21 skips background-image:url(
         * and the -1 drops the character before the first semicolon in the whole HTML, which must
         * come after the URL or the parse fails and is logged.
         */
        @JavascriptInterface
        public void setGoodsImg(String html) {
            String goodsImg = null;
            if (!TextUtils.isEmpty(html) && !html.equals("undefined")) {
                try {
                    goodsImg = html.substring(html.indexOf("background-image:url") + 21, html.indexOf(";") - 1);
                    Logger.debug("LMN 商品图片地址：" + goodsImg);
                    this.goodsImg = goodsImg;
                } catch (Exception e) {
                    Logger.error("LMN 获取商品图片失败。");
                }
            }
        }

        /**
         * Each getter returns null until its setter has stored a value.
         */
        public String getGoodsName() {
            return goodsName;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getGoodsImg() {
            return goodsImg;
        }
    }

    /**
     * Does nothing without history; the button is hidden in that case anyway.
     */
    @Override
    protected void onLeftClickAction() {
        //返回按钮设置判断，如果能返回，就让webview返回
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    protected void onRightClickAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stage 5 is reported before super.onDestroy, and its thread may finish after the activity
        // is gone.
        trackOrder("5", null, null);
        super.onDestroy();
    }
}
