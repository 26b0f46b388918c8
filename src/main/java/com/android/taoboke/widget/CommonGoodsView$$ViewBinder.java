/*
 * Looks up the nine views of the goods card layout by id within the given source and stores each,
 * cast to its field's type, on the CommonGoodsView so initData can fill them; unbind clears the
 * same nine fields. No click listeners are attached here; the video icon's listener is set by
 * initData.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class CommonGoodsView$$ViewBinder<T extends CommonGoodsView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on the first id missing from the inflated layout, and castView fails
   * when a view does not match its field's type, e.g. a TextView found under the id bound to the
   * LinearLayout field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_goodsPic_IV, "field 'goodsImageIV'");
    target.goodsImageIV = finder.castView(view, R.id.common_goodsPic_IV, "field 'goodsImageIV'");
    view = finder.findRequiredView(source, R.id.common_video_IV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.common_video_IV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.common_goodsName_TV, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.common_goodsName_TV, "field 'goodsNameTV'");
    view = finder.findRequiredView(source, R.id.common_originalPrice_TV, "field 'originalPriceTV'");
    target.originalPriceTV = finder.castView(view, R.id.common_originalPrice_TV, "field 'originalPriceTV'");
    view = finder.findRequiredView(source, R.id.common_priceAfterCoupon_TV, "field 'priceAfterCouponTv'");
    target.priceAfterCouponTv = finder.castView(view, R.id.common_priceAfterCoupon_TV, "field 'priceAfterCouponTv'");
    view = finder.findRequiredView(source, R.id.common_reward_TV, "field 'rewardTV'");
    target.rewardTV = finder.castView(view, R.id.common_reward_TV, "field 'rewardTV'");
    view = finder.findRequiredView(source, R.id.common_desc_layout, "field 'descLayout'");
    target.descLayout = finder.castView(view, R.id.common_desc_layout, "field 'descLayout'");
    view = finder.findRequiredView(source, R.id.common_desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.common_desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.common_couponPrice_TV, "field 'priceCouponTV'");
    target.priceCouponTV = finder.castView(view, R.id.common_couponPrice_TV, "field 'priceCouponTV'");
  }

  /**
   * Dropping the references lets the views be collected with the layout; it does not detach them
   * from the card.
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
    target.priceCouponTV = null;
  }
}
