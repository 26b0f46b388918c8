/*
 * Assigns the super search screen's main list, secondary list and the layout the activity shows or
 * hides for the secondary list to a ProductSuperSearchResultActivity. bind finds each as a
 * required view by id and casts it into its field; unbind nulls them again.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.CustomListView;

public class ProductSuperSearchResultActivity$$ViewBinder<T extends ProductSuperSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_superSearchResult_main_lv, "field 'mainLV'");
    target.mainLV = finder.castView(view, R.id.product_superSearchResult_main_lv, "field 'mainLV'");
    view = finder.findRequiredView(source, R.id.product_superSearchResult_other_lv, "field 'otherLV'");
    target.otherLV = finder.castView(view, R.id.product_superSearchResult_other_lv, "field 'otherLV'");
    view = finder.findRequiredView(source, R.id.product_superSearchResult_other_layout, "field 'otherLayout'");
    target.otherLayout = finder.castView(view, R.id.product_superSearchResult_other_layout, "field 'otherLayout'");
  }

  /**
   * Nulls the three fields bind set; the activity must not touch them after this.
   */
  @Override
  public void unbind(T target) {
    target.mainLV = null;
    target.otherLV = null;
    target.otherLayout = null;
  }
}
