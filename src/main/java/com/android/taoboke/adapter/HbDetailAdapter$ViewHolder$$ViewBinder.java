/*
 * Binds the five views of the HbDetailAdapter row holder by id and clears them on unbind;
 * ButterKnife.bind in the holder's constructor drives it, with the inflated row as the source.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

// Generated code from Butter Knife. Do not modify!
public class HbDetailAdapter$ViewHolder$$ViewBinder<T extends HbDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails on a missing id, and each cast fails on a view whose type differs from the
   * field, naming the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_hbDetail_img_iv, "field 'imgIV'");
    target.imgIV = finder.castView(view, R.id.item_hbDetail_img_iv, "field 'imgIV'");
    view = finder.findRequiredView(source, R.id.item_hbDetail_name_tv, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.item_hbDetail_name_tv, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.item_hbDetail_time_tv, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.item_hbDetail_time_tv, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.item_hbDetail_money_tv, "field 'moneyTV'");
    target.moneyTV = finder.castView(view, R.id.item_hbDetail_money_tv, "field 'moneyTV'");
    // bestLayout must be a LinearLayout in the layout, matching the holder's field.
    view = finder.findRequiredView(source, R.id.item_hbDetail_best_layout, "field 'bestLayout'");
    target.bestLayout = finder.castView(view, R.id.item_hbDetail_best_layout, "field 'bestLayout'");
  }

  /**
   * Releases the five references that bind set.
   */
  @Override public void unbind(T target) {
    target.imgIV = null;
    target.nameTV = null;
    target.timeTV = null;
    target.moneyTV = null;
    target.bestLayout = null;
  }
}
