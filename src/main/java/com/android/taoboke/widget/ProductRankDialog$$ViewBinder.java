/*
 * Generated ButterKnife binder for ProductRankDialog. bind looks up the dialog's nine bound views
 * by id, casts each to its field's type and stores it; unbind sets those fields back to null. It
 * is reached through ButterKnife.bind(this) in the dialog's onCreate, after setContentView,
 * because the lookups need the inflated layout. The quoted field names only label the errors
 * raised for a missing id or a wrong view type.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ProductRankDialog$$ViewBinder<T extends ProductRankDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * All nine lookups are required, so the dialog layout must contain every id. One missing view
   * stops binding with an exception that names its field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_root_layout, "field 'rootLayout'"), R.id.product_rank_root_layout, "field 'rootLayout'");
    // This id, with its _tv suffix, is bound to an ImageView field; the cast succeeds only if the
    // layout declares an image view for it.
    target.picIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_pic_tv, "field 'picIV'"), R.id.product_rank_pic_tv, "field 'picIV'");
    target.nameTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_name_tv, "field 'nameTV'"), R.id.product_rank_name_tv, "field 'nameTV'");
    target.priceTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_price_tv, "field 'priceTV'"), R.id.product_rank_price_tv, "field 'priceTV'");
    target.priceAfterCouponTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_priceAfterCoupon_tv, "field 'priceAfterCouponTV'"), R.id.product_rank_priceAfterCoupon_tv, "field 'priceAfterCouponTV'");
    target.rewardTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_reward_tv, "field 'rewardTV'"), R.id.product_rank_reward_tv, "field 'rewardTV'");
    target.rewardTitleTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_rewardTitle_tv, "field 'rewardTitleTV'"), R.id.product_rank_rewardTitle_tv, "field 'rewardTitleTV'");
    target.rankIndexTV = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_index_tv, "field 'rankIndexTV'"), R.id.product_rank_index_tv, "field 'rankIndexTV'");
    target.buyBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.product_rank_buy_btn, "field 'buyBtn'"), R.id.product_rank_buy_btn, "field 'buyBtn'");
  }

  /**
   * Leaves every bound field null, so dialog code that runs after this would meet null views.
   */
  @Override public void unbind(T target) {
    target.rootLayout = null;
    target.picIV = null;
    target.nameTV = null;
    target.priceTV = null;
    target.priceAfterCouponTV = null;
    target.rewardTV = null;
    target.rewardTitleTV = null;
    target.rankIndexTV = null;
    target.buyBtn = null;
  }
}
