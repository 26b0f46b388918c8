/*
 * Finds the required views tabs and pager in the source, casts each to its field type and stores
 * them on the activity; unbind sets both fields back to null so the activity holds no view
 * references afterward.
 */
package com.android.taoboke.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.PagerSlidingTabStrip;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.pager = null;
  }
}
