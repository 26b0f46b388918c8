/*
 * Binds the content_tv view of a row to a ChildHolder's contentTv field and clears that field
 * again on unbind; findRequiredView fails at binding for a row lacking that id.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class SpeedyAdapter$ChildHolder$$ViewBinder<T extends SpeedyAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
  }
}
