/*
 * Copies the list view and the no-data text view of a ReviewNewFragment's layout into its fields,
 * and clears them again when the fragment's views go away.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class ReviewNewFragment$$ViewBinder<T extends ReviewNewFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_new_lv, "field 'reviewLv'");
    target.reviewLv = finder.castView(view, R.id.review_new_lv, "field 'reviewLv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; nulling the fields lets the destroyed
   * views be released.
   */
  @Override public void unbind(T target) {
    target.reviewLv = null;
    target.noDataTv = null;
  }
}
