package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import com.android.taoboke.R;
import com.android.taoboke.adapter.ShoppingCartListAdapter;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ShopGoodsBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.utils.JsonUtils;
import com.bravafen.library.utils.ListUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购物车: the user's Taobao cart, read through the shop server (ContentApi.queryTbApi, page type
 * CART_PAGE_TYPE): its shops, each with the Taobao ids of its goods; the goods are looked up on
 * the server (ProductApi.loadProductsBatch) and shown by shop.
 */
public class ShoppingCartActivity extends BaseActivity {

    /** queryTbApi's page type of the Taobao cart. */
    public static final int CART_PAGE_TYPE = 1;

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
        listView = (ListView) contentView.findViewById(R.id.shoppingCart_lv);
        noDataLayout = contentView.findViewById(R.id.shoppingCart_noData_layout);
        adapter = new ShoppingCartListAdapter(this);
        listView.setAdapter(adapter);
        loadCart();
    }

    /**
     * The cart's first page: its shops with their goods' Taobao ids under "list". No progress
     * dialog of its own: its dismissal would cancel the goods request this one starts.
     */
    private void loadCart() {
        ContentApi.queryTbApi(this, CART_PAGE_TYPE, null, 1, new HudCallback<LzyResponse<Map<String, Object>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response httpResponse) {
                List<ShopGoodsBean> shops = response.data == null ? null : JsonUtils.<List<ShopGoodsBean>>fromJson(
                        JsonUtils.toJson(response.data.get("list")), new TypeToken<List<ShopGoodsBean>>() {
                        }.getType());
                showCart(shops == null ? new ArrayList<ShopGoodsBean>() : shops);
            }
        });
    }

    /**
     * Shows the cart's shops with the goods the server knows; shops left without goods are left
     * out, and an empty cart shows the empty note.
     */
    public void showCart(final List<ShopGoodsBean> shops) {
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
}
