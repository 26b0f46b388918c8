/*
 * Binds IndexSellHeadItemView's three view fields (icon, title and indicator) to the views with
 * the matching ids when ButterKnife.bind runs, and sets all three back to null on unbind.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IndexSellHeadItemView$$ViewBinder<T extends IndexSellHeadItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time; the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.index_sellHead_IV, "field 'iconIV'");
    target.iconIV = finder.castView(view, R.id.index_sellHead_IV, "field 'iconIV'");
    view = finder.findRequiredView(source, R.id.index_sellHead_title_TV, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.index_sellHead_title_TV, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.index_sellHead_index_IV, "field 'indexIV'");
    target.indexIV = finder.castView(view, R.id.index_sellHead_index_IV, "field 'indexIV'");
  }

  @Override public void unbind(T target) {
    target.iconIV = null;
    target.titleTV = null;
    target.indexIV = null;
  }
}
