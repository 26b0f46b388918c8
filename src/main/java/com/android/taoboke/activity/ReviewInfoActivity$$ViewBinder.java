/*
 * Attaches ReviewInfoActivity's refreshable list and the three views of its empty-state layout to
 * the matching ids in the source. Every lookup is required, so each id must exist in the layout
 * passed in. unbind sets all four references back to null.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ReviewInfoActivity$$ViewBinder<T extends ReviewInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_lv, "field 'infoLv'");
    target.infoLv = finder.castView(view, R.id.info_lv, "field 'infoLv'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    // The activity also looks up this container by id again when it toggles the empty state.
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override public void unbind(T target) {
    target.infoLv = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataLayout = null;
  }
}
