/*
 * Fills a BillTypeAdapter row holder with its name text view, found by id in the row; it fails
 * naming the field if the id is missing, and nulls it on unbind.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class BillTypeAdapter$ViewHolder$$ViewBinder<T extends BillTypeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_integralBillType_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.item_integralBillType_tv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
  }
}
