/*
 * Fills a ViewHolder's title and action text views from an inflated action-center row, and clears
 * them on unbind.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class ActionCenterAdapter$ViewHolder$$ViewBinder<T extends ActionCenterAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the row layout lacks that
    // id.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.get_tv, "field 'getTv'");
    target.getTv = finder.castView(view, R.id.get_tv, "field 'getTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.getTv = null;
  }
}
