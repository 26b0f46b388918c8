/*
 * Connects IndexSellHeadView's four item fields to views in its inflated layout and releases them
 * again. bind looks up each id in the source, failing with the quoted field description if a view
 * is missing, and casts it into the matching field. unbind clears all four fields.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IndexSellHeadView$$ViewBinder<T extends com.android.taoboke.widget.IndexSellHeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup, and each found view is held only until it is cast into
    // its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_indexSell_dmc, "field 'dmcItem'");
    target.dmcItem = finder.castView(view, R.id.item_indexSell_dmc, "field 'dmcItem'");
    view = (View) finder.findRequiredView(source, R.id.item_indexSell_jhs, "field 'jhsItem'");
    target.jhsItem = finder.castView(view, R.id.item_indexSell_jhs, "field 'jhsItem'");
    view = (View) finder.findRequiredView(source, R.id.item_indexSell_hqg, "field 'hqgItem'");
    target.hqgItem = finder.castView(view, R.id.item_indexSell_hqg, "field 'hqgItem'");
    view = (View) finder.findRequiredView(source, R.id.item_indexSell_kh, "field 'khItem'");
    target.khItem = finder.castView(view, R.id.item_indexSell_kh, "field 'khItem'");
  }

  @Override
  public void unbind(T target) {
    target.dmcItem = null;
    target.jhsItem = null;
    target.hqgItem = null;
    target.khItem = null;
  }
}
