/*
 * Generated ButterKnife binder that connects the ten view fields of LiveOnlineGoodsView to views
 * in its inflated layout, and later clears them. ButterKnife.bind(this) in that view's setup
 * reaches bind. bind looks up each id under the source object and casts the result to the field's
 * declared type. unbind sets the same fields back to null. The quoted field names only label the
 * errors the finder raises when an id is missing or points to a view of another type. Binding must
 * run after the layout is inflated, or every required lookup fails.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class LiveOnlineGoodsView$$ViewBinder<T extends LiveOnlineGoodsView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id stops binding with an exception that names the field,
   * so renaming an id in the layout breaks the whole view when it is created instead of leaving
   * one field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.goodsImageIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_goodsPic_IV, "field 'goodsImageIV'"), R.id.live_online_goodsPic_IV, "field 'goodsImageIV'");
    target.videoIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_video_IV, "field 'videoIV'"), R.id.live_online_video_IV, "field 'videoIV'");
    target.goodsNameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_goodsName_TV, "field 'goodsNameTV'"), R.id.live_online_goodsName_TV, "field 'goodsNameTV'");
    target.originalPriceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_originalPrice_TV, "field 'originalPriceTV'"), R.id.live_online_originalPrice_TV, "field 'originalPriceTV'");
    target.priceAfterCouponTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_priceAfterCoupon_TV, "field 'priceAfterCouponTv'"), R.id.live_online_priceAfterCoupon_TV, "field 'priceAfterCouponTv'");
    target.rewardTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_reward_TV, "field 'rewardTV'"), R.id.live_online_reward_TV, "field 'rewardTV'");
    target.descLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_online_desc_layout, "field 'descLayout'"), R.id.live_online_desc_layout, "field 'descLayout'");
    target.descTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_desc_tv, "field 'descTv'"), R.id.live_online_desc_tv, "field 'descTv'");
    target.buyBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.live_online_buy_btn, "field 'buyBtn'"), R.id.live_online_buy_btn, "field 'buyBtn'");
    target.priceCouponTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_online_couponPrice_TV, "field 'priceCouponTV'"), R.id.live_online_couponPrice_TV, "field 'priceCouponTV'");
  }

  /**
   * Nulls each field that bind filled, so any later use of those fields in the target meets null.
   */
  @Override public void unbind(T target) {
    target.goodsImageIV = null;
    target.videoIV = null;
    target.goodsNameTV = null;
    target.originalPriceTV = null;
    target.priceAfterCouponTv = null;
    target.rewardTV = null;
    target.descLayout = null;
    target.descTv = null;
    target.buyBtn = null;
    target.priceCouponTV = null;
  }
}
