/*
 * Connects the eleven widget fields of the list product row holder to views in an inflated row.
 * These include the activity icon, the original-price container, and the label and title views
 * that sit beside the after-coupon price and the reward. bind fills each field from its resource
 * id, and unbind clears all eleven, so the holder keeps no view references after unbinding.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ProductListAdapter$ViewHolder$$ViewBinder<T extends ProductListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id makes the finder throw, with the quoted field name in the
   * message, instead of leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_productList_goodsPic_IV, "field 'goodsPicIV'");
    target.goodsPicIV = finder.castView(view, R.id.item_productList_goodsPic_IV, "field 'goodsPicIV'");
    view = finder.findRequiredView(source, R.id.item_productList_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.item_productList_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.item_productList_activityIcon_IV, "field 'activityIconIV'");
    target.activityIconIV = finder.castView(view, R.id.item_productList_activityIcon_IV, "field 'activityIconIV'");
    view = finder.findRequiredView(source, R.id.item_productList_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_productList_goodsName_TV, "field 'goodsNameTV'");
    // This field takes a container rather than a text view; the adapter shows or hides it as a
    // whole depending on whether the product has an original price.
    view = finder.findRequiredView(source, R.id.item_productList_originalPrice_layout, "field 'originalPriceLayout'");
    // castView checks the found view against the field's LinearLayout type, so changing the
    // layout's container type breaks binding.
    target.originalPriceLayout = finder.castView(view, R.id.item_productList_originalPrice_layout, "field 'originalPriceLayout'");
    view = finder.findRequiredView(source, R.id.item_productList_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.item_productList_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productList_couponPrice_TV, "field 'couponPriceTV'");
    target.couponPriceTV = finder.castView(view, R.id.item_productList_couponPrice_TV, "field 'couponPriceTV'");
    view = finder.findRequiredView(source, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    target.priceAfterCouponTV = finder.castView(view, R.id.item_productList_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
    view = finder.findRequiredView(source, R.id.item_productList_priceAfterCouponName_TV, "field 'priceAfterCouponNameTV'");
    target.priceAfterCouponNameTV = finder.castView(view, R.id.item_productList_priceAfterCouponName_TV, "field 'priceAfterCouponNameTV'");
    view = finder.findRequiredView(source, R.id.item_productList_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.item_productList_reward_TV, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.item_productList_rewardTitle_TV, "field 'rewardTitleTV'");
    target.rewardTitleTV = finder.castView(view, R.id.item_productList_rewardTitle_TV, "field 'rewardTitleTV'");
  }

  /**
   * Clears the same fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.goodsPicIV = null;
    target.videoIV = null;
    target.activityIconIV = null;
    target.goodsNameTV = null;
    target.originalPriceLayout = null;
    target.originalPriceTV = null;
    target.couponPriceTV = null;
    target.priceAfterCouponTV = null;
    target.priceAfterCouponNameTV = null;
    target.rewardTV = null;
    target.rewardTitleTV = null;
  }
}
