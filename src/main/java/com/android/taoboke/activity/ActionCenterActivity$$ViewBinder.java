/*
 * Finds the task-center list view via ButterKnife and stores it in the activity's actionCenterLv
 * field, failing fast if the layout lacks it.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ActionCenterActivity$$ViewBinder<T extends ActionCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_center_lv, "field 'actionCenterLv'");
    target.actionCenterLv = finder.castView(view, R.id.action_center_lv, "field 'actionCenterLv'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference keeps the activity from holding the view after unbinding.
    target.actionCenterLv = null;
  }
}
