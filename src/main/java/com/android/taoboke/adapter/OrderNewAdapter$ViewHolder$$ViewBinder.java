/*
 * Binds each view field of OrderNewAdapter.ViewHolder to its view inside an order row and clears
 * the fields again. bind runs when the holder's constructor calls ButterKnife.bind: it looks up
 * each id under the source view and casts the view to the field's type. unbind sets all eleven
 * fields back to null. Each id used here must match the @Bind id on the same field in the holder.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

/**
 * ButterKnife finds this binder by the holder class name. It can write the holder's
 * package-private fields because both classes share a package.
 */
public class OrderNewAdapter$ViewHolder$$ViewBinder<T extends OrderNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing
    // under source, so every id listed must exist in the inflated row layout. castView then casts
    // the found view to the field's declared type, here ImageView.
    view = finder.findRequiredView(source, R.id.item_order_new_iv, "field 'goodsImgIv'");
    target.goodsImgIv = finder.castView(view, R.id.item_order_new_iv, "field 'goodsImgIv'");
    view = finder.findRequiredView(source, R.id.item_order_new_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.item_order_new_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_state_tv, "field 'goodsStateTv'");
    target.goodsStateTv = finder.castView(view, R.id.item_order_new_state_tv, "field 'goodsStateTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_createTime_tv, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.item_order_new_createTime_tv, "field 'createTimeTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_otherTime_layout, "field 'otherTimeLayout'");
    target.otherTimeLayout = finder.castView(view, R.id.item_order_new_otherTime_layout, "field 'otherTimeLayout'");
    view = finder.findRequiredView(source, R.id.item_order_new_otherTimeTitle_tv, "field 'otherTimeTitleTv'");
    target.otherTimeTitleTv = finder.castView(view, R.id.item_order_new_otherTimeTitle_tv, "field 'otherTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_otherTimeContent_tv, "field 'otherTimeContentTv'");
    target.otherTimeContentTv = finder.castView(view, R.id.item_order_new_otherTimeContent_tv, "field 'otherTimeContentTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_order_new_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.item_order_new_integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_priceTitle_tv, "field 'priceTitleTv'");
    target.priceTitleTv = finder.castView(view, R.id.item_order_new_priceTitle_tv, "field 'priceTitleTv'");
    view = finder.findRequiredView(source, R.id.item_order_new_integralTitle_tv, "field 'integralTitleTv'");
    target.integralTitleTv = finder.castView(view, R.id.item_order_new_integralTitle_tv, "field 'integralTitleTv'");
  }

  /**
   * Drops every reference the holder keeps to the row's views. Any field read after this is null
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.goodsImgIv = null;
    target.goodsNameTv = null;
    target.goodsStateTv = null;
    target.createTimeTv = null;
    target.otherTimeLayout = null;
    target.otherTimeTitleTv = null;
    target.otherTimeContentTv = null;
    target.priceTv = null;
    target.integralTv = null;
    target.priceTitleTv = null;
    target.integralTitleTv = null;
  }
}
