/*
 * Attaches the eight views SpecialActivity uses: the pull-to-refresh scroll container, the header
 * with its banner pager and indicator, the sort bar, the product list, and the two float layouts
 * between which the activity moves the sort bar. Every view is required, and unbind nulls all
 * eight references.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.CustomViewPager;
import com.android.taoboke.widget.SortView;
import com.android.taoboke.widget.ViewIndicator;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshScrollViewForCus;

public class SpecialActivity$$ViewBinder<T extends SpecialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup appears only in the error raised when the id
    // is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.specail_sv, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.specail_sv, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.specail_head_rl, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.specail_head_rl, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.specail_vp, "field 'bannerViewPager'");
    target.bannerViewPager = finder.castView(view, R.id.specail_vp, "field 'bannerViewPager'");
    view = finder.findRequiredView(source, R.id.specail_ind, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.specail_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.specail_sort_view, "field 'sortView'");
    target.sortView = finder.castView(view, R.id.specail_sort_view, "field 'sortView'");
    view = finder.findRequiredView(source, R.id.specail_goods_LV, "field 'listView'");
    target.listView = finder.castView(view, R.id.specail_goods_LV, "field 'listView'");
    // floatLayout2 is bound before floatLayout1, which makes no difference because each lookup is
    // independent of the others.
    view = finder.findRequiredView(source, R.id.specail_float_layout2, "field 'floatLayout2'");
    target.floatLayout2 = finder.castView(view, R.id.specail_float_layout2, "field 'floatLayout2'");
    view = finder.findRequiredView(source, R.id.specail_float_layout1, "field 'floatLayout1'");
    target.floatLayout1 = finder.castView(view, R.id.specail_float_layout1, "field 'floatLayout1'");
  }

  /**
   * Only the field references are cleared; the views and any listeners the activity set on them
   * are left as they are.
   */
  @Override public void unbind(T target) {
    target.myScrollView = null;
    target.headLayout = null;
    target.bannerViewPager = null;
    target.viewIndicator = null;
    target.sortView = null;
    target.listView = null;
    target.floatLayout2 = null;
    target.floatLayout1 = null;
  }
}
