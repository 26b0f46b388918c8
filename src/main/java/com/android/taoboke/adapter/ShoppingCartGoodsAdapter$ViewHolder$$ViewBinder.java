/*
 * Connects the eight fields of ShoppingCartGoodsAdapter.ViewHolder to the views of an inflated
 * product row, and clears them again. ButterKnife.bind, called in the holder's constructor, finds
 * this class by name and calls bind. Each id is looked up under the source view with
 * findRequiredView, which throws when it is absent, and is then cast to the field's type. unbind
 * sets the same fields to null.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ShoppingCartGoodsAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the target field in the error reported for a missing or
   * mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_goodsPic_IV, "field 'goodsPicIV'");
    target.goodsPicIV = finder.castView(view, R.id.item_shoppingCartGoods_goodsPic_IV, "field 'goodsPicIV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.item_shoppingCartGoods_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_shoppingCartGoods_goodsName_TV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_originalPrice_layout, "field 'originalPriceLayout'");
    target.originalPriceLayout = finder.castView(view, R.id.item_shoppingCartGoods_originalPrice_layout, "field 'originalPriceLayout'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.item_shoppingCartGoods_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_couponPrice_TV, "field 'couponPriceTV'");
    target.couponPriceTV = finder.castView(view, R.id.item_shoppingCartGoods_couponPrice_TV, "field 'couponPriceTV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    target.priceAfterCouponTV = finder.castView(view, R.id.item_shoppingCartGoods_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    view = finder.findRequiredView(source, R.id.item_shoppingCartGoods_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.item_shoppingCartGoods_reward_TV, "field 'rewardTV'");
  }

  /**
   * Releases every reference assigned in bind, field for field.
   */
  @Override public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.goodsNameTV = null;
    target.originalPriceLayout = null;
    target.originalPriceTV = null;
    target.couponPriceTV = null;
    target.priceAfterCouponTV = null;
    target.rewardTV = null;
  }
}
