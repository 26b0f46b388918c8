/*
 * Stores the layout's winner_lv view in IntegralWinnerActivity.winnerLv, failing fast if the id is
 * missing. unbind nulls that field again.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class IntegralWinnerActivity$$ViewBinder<T extends IntegralWinnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.winner_lv, "field 'winnerLv'");
    target.winnerLv = finder.castView(view, R.id.winner_lv, "field 'winnerLv'");
  }

  @Override
  public void unbind(T target) {
    target.winnerLv = null;
  }
}
