/*
 * Binds ReviewFragment's three view fields and routes clicks on the search layout to its onClick
 * method. bind looks up each view by id, and unbind clears the three fields but leaves the
 * listener on the search layout.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.review_lv, "field 'reviewLv'");
    target.reviewLv = finder.castView(view, R.id.review_lv, "field 'reviewLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    // The search layout is not stored in a field; only its click listener is set.
    // DebouncingOnClickListener collapses rapid repeat taps into a single call.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.searchTv = null;
    target.reviewLv = null;
    target.noDataTv = null;
  }
}
