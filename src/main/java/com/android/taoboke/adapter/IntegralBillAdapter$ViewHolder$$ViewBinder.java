/*
 * Binds the three text views of an integral bill row into an IntegralBillAdapter.ViewHolder by
 * resource id and clears them again on unbind. findRequiredView fails with the quoted field
 * description if the id is missing from the row. The date field is bound to the title_tv view.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IntegralBillAdapter$ViewHolder$$ViewBinder<T extends IntegralBillAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.title_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.get_tv, "field 'intrgralTv'");
    target.intrgralTv = finder.castView(view, R.id.get_tv, "field 'intrgralTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
  }

  /**
   * Nulls the same three fields that bind filled, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.dateTv = null;
    target.intrgralTv = null;
    target.typeTv = null;
  }
}
