/*
 * Looks up the required view with id msg_lv in the source, casts it and stores it in the
 * activity's msgLv field; unbind sets that field back to null.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListView;

public class MyMsgActivity$$ViewBinder<T extends MyMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_lv, "field 'msgLv'");
    target.msgLv = finder.castView(view, R.id.msg_lv, "field 'msgLv'");
  }

  @Override public void unbind(T target) {
    target.msgLv = null;
  }
}
