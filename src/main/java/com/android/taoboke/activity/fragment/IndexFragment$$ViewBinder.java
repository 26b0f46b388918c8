/*
 * Binds the views of an IndexFragment layout to the fragment's fields and routes clicks on the
 * title's right-hand layout to the fragment's onClick. unbind clears those same fields again. bind
 * looks up each id in the source through the ButterKnife finder and casts the view to the field's
 * declared type. unbind sets all eleven fields to null, so the fragment keeps no references to the
 * old view hierarchy.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class IndexFragment$$ViewBinder<T extends com.android.taoboke.activity.fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source and puts the quoted field
    // description in its message. castView then casts the view to the type of the field it is
    // stored in.
    view = finder.findRequiredView(source, R.id.main_index_titleSearch_ET, "field 'searchET'");
    target.searchET = finder.castView(view, R.id.main_index_titleSearch_ET, "field 'searchET'");
    view = finder.findRequiredView(source, R.id.main_index_head_rl, "field 'headLL'");
    target.headLL = finder.castView(view, R.id.main_index_head_rl, "field 'headLL'");
    view = finder.findRequiredView(source, R.id.main_index_vp, "field 'bannerViewPager'");
    target.bannerViewPager = finder.castView(view, R.id.main_index_vp, "field 'bannerViewPager'");
    view = finder.findRequiredView(source, R.id.main_index_dpzc_TV, "field 'dpzcTV'");
    target.dpzcTV = finder.castView(view, R.id.main_index_dpzc_TV, "field 'dpzcTV'");
    view = finder.findRequiredView(source, R.id.main_index_vp_ind, "field 'viewIndicator'");
    target.viewIndicator = finder.castView(view, R.id.main_index_vp_ind, "field 'viewIndicator'");
    view = finder.findRequiredView(source, R.id.main_index_category_layout, "field 'categoryGV'");
    target.categoryGV = finder.castView(view, R.id.main_index_category_layout, "field 'categoryGV'");
    view = finder.findRequiredView(source, R.id.main_index_sv, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.main_index_sv, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.main_index_sellHead, "field 'sellHeadView'");
    target.sellHeadView = finder.castView(view, R.id.main_index_sellHead, "field 'sellHeadView'");
    view = finder.findRequiredView(source, R.id.main_index_sell_head_layout1, "field 'sellHeadLayout1'");
    target.sellHeadLayout1 = finder.castView(view, R.id.main_index_sell_head_layout1, "field 'sellHeadLayout1'");
    view = finder.findRequiredView(source, R.id.main_index_sell_head_layout2, "field 'sellHeadLayout2'");
    target.sellHeadLayout2 = finder.castView(view, R.id.main_index_sell_head_layout2, "field 'sellHeadLayout2'");
    view = finder.findRequiredView(source, R.id.main_index_goods_LV, "field 'listView'");
    target.listView = finder.castView(view, R.id.main_index_goods_LV, "field 'listView'");
    // This layout gets no field; only its click is bound. The debouncing listener ignores clicks
    // that arrive too soon after an earlier one and passes the rest to target.onClick.
    view = finder.findRequiredView(source, R.id.main_index_title_right_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * This nulls exactly the fields that bind assigned. The click listener that bind set on the
   * title's right-hand layout is not removed here.
   */
  @Override public void unbind(T target) {
    target.searchET = null;
    target.headLL = null;
    target.bannerViewPager = null;
    target.dpzcTV = null;
    target.viewIndicator = null;
    target.categoryGV = null;
    target.myScrollView = null;
    target.sellHeadView = null;
    target.sellHeadLayout1 = null;
    target.sellHeadLayout2 = null;
    target.listView = null;
  }
}
