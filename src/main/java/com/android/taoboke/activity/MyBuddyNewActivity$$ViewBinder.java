/*
 * Binds the pull-to-refresh swipe list from the layout into buddyListView, raising an error if no
 * view has that id, and nulls the field on unbind so the activity stops holding the view.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshSwipeListViewForCus;

public class MyBuddyNewActivity$$ViewBinder<T extends MyBuddyNewActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.MyBuddyNew_lv, "field 'buddyListView'");
    target.buddyListView = (PullToRefreshSwipeListViewForCus) finder.castView(view, R.id.MyBuddyNew_lv, "field 'buddyListView'");
  }

  @Override public void unbind(T target) {
    target.buddyListView = null;
  }
}
