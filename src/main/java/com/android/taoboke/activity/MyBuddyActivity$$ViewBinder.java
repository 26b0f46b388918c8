/*
 * Binds the left and right images of the buddy pager into leftIv and rightIv and sends clicks on
 * both to the activity's onClick through a debouncing listener, which ignores rapid repeat clicks.
 * Unbind nulls both fields but leaves the listeners on the views.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class MyBuddyActivity$$ViewBinder<T extends MyBuddyActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the error raised when no view with that id exists.
    view = (View) finder.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = (ImageView) finder.castView(view, R.id.left_iv, "field 'leftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv' and method 'onClick'");
    target.rightIv = (ImageView) finder.castView(view, R.id.right_iv, "field 'rightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.leftIv = null;
    target.rightIv = null;
  }
}
