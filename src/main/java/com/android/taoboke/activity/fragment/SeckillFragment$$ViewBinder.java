/*
 * Looks up the tab strip and view pager of a SeckillFragment by id and stores them in its fields,
 * failing at once if either view is missing.
 */
package com.android.taoboke.activity.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.PagerSlidingTabStrip;

public class SeckillFragment$$ViewBinder<T extends SeckillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulls both fields so the fragment stops holding views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.pager = null;
  }
}
