/*
 * Stores the layout's introduce_content view in IntroduceActivity.contentTV, failing fast if the
 * id is missing. unbind nulls that field.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IntroduceActivity$$ViewBinder<T extends IntroduceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce_content, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.introduce_content, "field 'contentTV'");
  }

  @Override
  public void unbind(T target) {
    target.contentTV = null;
  }
}
