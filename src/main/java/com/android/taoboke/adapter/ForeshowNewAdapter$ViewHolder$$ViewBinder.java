/*
 * Binds the twelve view fields of the foreshow row holder to views found by id inside the row
 * layout, and clears them again. The holder's constructor calls ButterKnife.bind, which reaches
 * this class's bind with the inflated row as the source; unbind is its counterpart. Each field is
 * first looked up by id and then cast to the field's declared type.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

// Generated code from Butter Knife. Do not modify!
public class ForeshowNewAdapter$ViewHolder$$ViewBinder<T extends ForeshowNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view under the given id in source, then casts it to the type of
   * the target field. If the id is missing or the cast fails, the quoted field name goes into the
   * error, so a layout lacking one of these ids fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
    target.goodsImgIv = finder.castView(view, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_play_rl, "field 'videoPlayRl'");
    target.videoPlayRl = finder.castView(view, R.id.item_foreshow_play_rl, "field 'videoPlayRl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_play_time_tv, "field 'videoPlayTimeTv'");
    target.videoPlayTimeTv = finder.castView(view, R.id.item_foreshow_play_time_tv, "field 'videoPlayTimeTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_foreshow_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_desc_ll, "field 'descLl'");
    target.descLl = finder.castView(view, R.id.item_foreshow_desc_ll, "field 'descLl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_foreshow_price_tv, "field 'priceTv'");
    // countDownView is cast to the countdown widget type the holder declares, so the layout must
    // use that widget under this id.
    view = finder.findRequiredView(source, R.id.item_foreshow_countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.item_foreshow_countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.item_foreshow_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.item_foreshow_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_countDown_ll, "field 'countDownRl'");
    target.countDownRl = finder.castView(view, R.id.item_foreshow_countDown_ll, "field 'countDownRl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_price_ll, "field 'priceLl'");
    target.priceLl = finder.castView(view, R.id.item_foreshow_price_ll, "field 'priceLl'");
    view = finder.findRequiredView(source, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.item_foreshow_discountPrice_tv, "field 'discountPriceTv'");
    target.discountPriceTv = finder.castView(view, R.id.item_foreshow_discountPrice_tv, "field 'discountPriceTv'");
  }

  /**
   * Sets the same twelve fields that bind filled back to null, so the holder no longer references
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.goodsImgIv = null;
    target.videoPlayRl = null;
    target.videoPlayTimeTv = null;
    target.titleTv = null;
    target.descLl = null;
    target.priceTv = null;
    target.countDownView = null;
    target.stateTv = null;
    target.countDownRl = null;
    target.priceLl = null;
    target.originalPriceTv = null;
    target.discountPriceTv = null;
  }
}
