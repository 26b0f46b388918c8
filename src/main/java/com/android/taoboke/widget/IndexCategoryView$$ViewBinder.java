/*
 * Connects IndexCategoryView's contentView field to the layout view with this id when
 * ButterKnife.bind runs on it, and clears the field on unbind.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IndexCategoryView$$ViewBinder<T extends IndexCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.layout_index_category_HS_layout, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.layout_index_category_HS_layout, "field 'contentView'");
  }

  @Override public void unbind(T target) {
    target.contentView = null;
  }
}
