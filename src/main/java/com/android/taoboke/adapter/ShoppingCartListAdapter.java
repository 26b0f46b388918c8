/*
 * Renders one row per ShopGoodsBean: a shop-type logo, the shop name, and a nested CustomListView
 * that lists the shop's products through a ShoppingCartGoodsAdapter. The nested adapter is created
 * once per inflated row and gets the current shop's list on each bind. Tapping a product passes
 * its item URL to Utils.openInTaobao.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ShopGoodsBean;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CustomListView;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 淘宝商品
 */
public class ShoppingCartListAdapter extends BaseAbsAdapter<ShopGoodsBean> {
    public ShoppingCartListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final ShopGoodsBean shopGoods = getItem(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_cart_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);

            // Only fresh rows get a nested adapter. Recycled rows reuse theirs, which the cast to
            // ShoppingCartGoodsAdapter further down relies on.
            ShoppingCartGoodsAdapter goodsAdapter = new ShoppingCartGoodsAdapter(mContext);
            holder.goodsLv.setAdapter(goodsAdapter);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isTmall picks the logo_tmall image; otherwise logo_tb is shown.
        if (shopGoods.isTmall()) {
            holder.shopTypeIV.setImageResource(R.mipmap.logo_tmall);
        } else {
            holder.shopTypeIV.setImageResource(R.mipmap.logo_tb);
        }
        holder.shopNameTV.setText(shopGoods.getShopName());
        ((ShoppingCartGoodsAdapter) holder.goodsLv.getAdapter()).setDataSource(shopGoods.getList());
        // The item listener is replaced on each bind so it reads the list of the shop shown now.
        // The inner position indexes that list, and its entries are cast to ProductBean.
        holder.goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.openInTaobao(mContext, ((ProductBean) shopGoods.getList().get(position)).getItem_url());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_shoppingCart_shop_type_iv)
        ImageView shopTypeIV;
        @Bind(R.id.item_shoppingCart_shop_name_tv)
        TextView shopNameTV;
        @Bind(R.id.item_shoppingCart_goods_lv)
        CustomListView goodsLv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
