/*
 * Binds SpeedyActivity's expandable list field to the view with id speedy_el. Binding fails with
 * the field name if that view is missing, and unbind clears the field again.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class SpeedyActivity$$ViewBinder<T extends SpeedyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.speedy_el, "field 'speedyEl'");
    target.speedyEl = finder.castView(view, R.id.speedy_el, "field 'speedyEl'");
  }

  @Override
  public void unbind(T target) {
    target.speedyEl = null;
  }
}
