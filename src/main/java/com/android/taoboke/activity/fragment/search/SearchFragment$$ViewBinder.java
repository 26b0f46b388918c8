/*
 * Fills a SearchFragment's tab strip and view pager fields from required views found by id, and
 * sets both back to null in unbind.
 */
package com.android.taoboke.activity.fragment.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.PagerSlidingTabStrip;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tab strip is bound first; the fragment later attaches it to the pager bound next.
    view = finder.findRequiredView(source, R.id.main_search_tab, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.main_search_tab, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.main_search_vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.main_search_vp, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabStrip = null;
    target.viewPager = null;
  }
}
