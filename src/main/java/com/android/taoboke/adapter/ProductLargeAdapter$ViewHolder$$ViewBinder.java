/*
 * Connects the eight widget fields of the large product row holder to views in an inflated row.
 * bind looks each view up by its resource id, casts it to the field's declared type and stores it,
 * and unbind clears the same eight fields. ButterKnife.bind in the holder's constructor reaches
 * bind, so a holder's fields are filled before the adapter reads them.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ProductLargeAdapter$ViewHolder$$ViewBinder<T extends ProductLargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids makes the finder throw
   * rather than leave a field null; the quoted field name only labels that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_productLarge_goodsPic_IV, "field 'goodsPicIV'");
    // castView casts to the target field's type, so the id must name a view of that type (an
    // ImageView here) or binding fails.
    target.goodsPicIV = finder.castView(view, R.id.item_productLarge_goodsPic_IV, "field 'goodsPicIV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.item_productLarge_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_productLarge_goodsName_TV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.item_productLarge_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_priceAfterCoupon_TV, "field 'discountPriceTV'");
    target.discountPriceTV = finder.castView(view, R.id.item_productLarge_priceAfterCoupon_TV, "field 'discountPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.item_productLarge_reward_TV, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_couponPrice_TV, "field 'couponPriceTV'");
    target.couponPriceTV = finder.castView(view, R.id.item_productLarge_couponPrice_TV, "field 'couponPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productLarge_buy_btn, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, R.id.item_productLarge_buy_btn, "field 'buyBtn'");
  }

  /**
   * Clears every field bound above, dropping the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.goodsNameTV = null;
    target.originalPriceTV = null;
    target.discountPriceTV = null;
    target.rewardTV = null;
    target.couponPriceTV = null;
    target.buyBtn = null;
  }
}
