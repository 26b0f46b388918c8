/*
 * Binds the two text fields of PrepaidAdapter.ViewHolder to price_tv and integral_tv in a prepaid
 * row, failing with an error that names the field if either id is missing. unbind nulls both
 * fields so the holder keeps no view.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class PrepaidAdapter$ViewHolder$$ViewBinder<T extends PrepaidAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
  }

  @Override
  public void unbind(T target) {
    target.priceTv = null;
    target.integralTv = null;
  }
}
