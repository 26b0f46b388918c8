/*
 * Binds the nickname input of ChangeNicknameActivity by id, and fails when the layout has no such
 * view.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class ChangeNicknameActivity$$ViewBinder<T extends ChangeNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.nickname_et, "field 'nicknameEt'");
  }

  /**
   * Releases the only view reference taken in bind.
   */
  @Override public void unbind(T target) {
    target.nicknameEt = null;
  }
}
