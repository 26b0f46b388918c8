package com.android.taoboke.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.android.taoboke.R;
import com.android.taoboke.adapter.ShoppingCartListAdapter;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ShopGoodsBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.utils.ListUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购物车: the user's Taobao cart page is loaded into a WebView; once the page holds goods, its
 * shops and goods are read from the page's links, the goods are looked up on the server
 * (ProductApi.loadProductsBatch) and shown by shop. Until then the page itself stays on screen,
 * so the user can log in to Taobao there.
 */
public class ShoppingCartActivity extends BaseActivity {

    private static final String CART_URL = "https://h5.m.taobao.com/mlapp/cart.html";

    // 商品链接, as Utils.containsTaobaoLink recognises them: item.htm with an id parameter
    private static final Pattern ITEM_ID_PATTERN = Pattern.compile("item\\.htm\\S*[?&]id=(\\d+)");

    private WebView webView;
    private ListView listView;
    private View noDataLayout;
    private ShoppingCartListAdapter adapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "购物车", R.mipmap.ic_back);
        webView = (WebView) contentView.findViewById(R.id.shoppingCart_webView);
        listView = (ListView) contentView.findViewById(R.id.shoppingCart_lv);
        noDataLayout = contentView.findViewById(R.id.shoppingCart_noData_layout);
        adapter = new ShoppingCartListAdapter(this);
        listView.setAdapter(adapter);
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new CartJsBridge(), "localObj");
        TradeLauncher tradeLauncher = new TradeLauncher();
        AlibcTrade.show(this, webView, new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Hands the finished page's html to CartJsBridge.setCartHtml.
                        view.loadUrl("javascript:window.localObj.setCartHtml(document.documentElement.outerHTML)");
                    }
                }, null, new AlibcPage(CART_URL), tradeLauncher.getShowParams(),
                tradeLauncher.getTaokeParams(), tradeLauncher.getParams(), new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        toastShow(msg);
                    }
                });
    }

    /**
     * Reads the cart from a page's html. A page without goods (a login page, an empty cart) is
     * left on screen; otherwise the page gives way to the list and the goods are loaded.
     */
    public void showCart(String html) {
        final List<ShopGoodsBean> shops = parseCart(html);
        if (shops.isEmpty()) {
            return;
        }
        webView.setVisibility(View.GONE);
        StringBuilder ids = new StringBuilder();
        for (ShopGoodsBean shop : shops) {
            for (String id : shop.getTaobaoIds()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
        }
        ProductApi.loadProductsBatch(this, ids.toString(), new HudCallback<LzyResponse<List<ProductBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<ProductBean>> response, Call call, Response httpResponse) {
                List<ShopGoodsBean> shownShops = new ArrayList<>();
                for (ShopGoodsBean shop : shops) {
                    shop.getList().clear();
                    for (String id : shop.getTaobaoIds()) {
                        ProductBean product = findProduct(response.data, id);
                        if (product != null) {
                            shop.getList().add(product);
                        }
                    }
                    // Shops whose goods the server does not know are left out.
                    if (!shop.getList().isEmpty()) {
                        shownShops.add(shop);
                    }
                }
                adapter.setDataSource(shownShops);
                listView.setVisibility(shownShops.isEmpty() ? View.GONE : View.VISIBLE);
                noDataLayout.setVisibility(shownShops.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static ProductBean findProduct(List<ProductBean> products, String taobaoId) {
        if (!ListUtils.isEmpty(products)) {
            for (ProductBean product : products) {
                if (taobaoId.equals(product.getProduct_taobao_id())) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Walks the page's links in order: a shop link (its address holds "shop") starts a shop named
     * by the link's text, a Tmall shop when the address holds "tmall"; each goods link after it
     * adds its id to that shop once. Shops without goods are dropped.
     */
    static List<ShopGoodsBean> parseCart(String html) {
        List<ShopGoodsBean> shops = new ArrayList<>();
        if (html == null) {
            return shops;
        }
        ShopGoodsBean shop = null;
        for (Element link : Jsoup.parse(html).select("a[href]")) {
            String href = link.attr("href");
            Matcher matcher = ITEM_ID_PATTERN.matcher(href);
            if (matcher.find()) {
                String id = matcher.group(1);
                if (shop != null && !shop.getTaobaoIds().contains(id)) {
                    shop.getTaobaoIds().add(id);
                }
            } else if (href.contains("shop")) {
                shop = new ShopGoodsBean();
                shop.setShopName(link.text().trim());
                shop.setTmall(href.contains("tmall"));
                shops.add(shop);
            }
        }
        List<ShopGoodsBean> result = new ArrayList<>();
        for (ShopGoodsBean s : shops) {
            if (!s.getTaobaoIds().isEmpty()) {
                result.add(s);
            }
        }
        return result;
    }

    /**
     * Called by the page's script on a WebView thread; the cart is shown on the main thread.
     */
    private class CartJsBridge {
        @JavascriptInterface
        public void setCartHtml(final String html) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCart(html);
                }
            });
        }
    }
}
