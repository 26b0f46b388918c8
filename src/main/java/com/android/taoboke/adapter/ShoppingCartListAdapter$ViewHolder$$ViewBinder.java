/*
 * Connects ShoppingCartListAdapter.ViewHolder's three fields, the shop type image, shop name and
 * nested product list, to a shop row when ButterKnife.bind runs. A missing id makes
 * findRequiredView throw. unbind nulls the same fields.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ShoppingCartListAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shoppingCart_shop_type_iv, "field 'shopTypeIV'");
    target.shopTypeIV = finder.castView(view, R.id.item_shoppingCart_shop_type_iv, "field 'shopTypeIV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCart_shop_name_tv, "field 'shopNameTV'");
    target.shopNameTV = finder.castView(view, R.id.item_shoppingCart_shop_name_tv, "field 'shopNameTV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCart_goods_lv, "field 'goodsLv'");
    target.goodsLv = finder.castView(view, R.id.item_shoppingCart_goods_lv, "field 'goodsLv'");
  }

  @Override public void unbind(T target) {
    target.shopTypeIV = null;
    target.shopNameTV = null;
    target.goodsLv = null;
  }
}
