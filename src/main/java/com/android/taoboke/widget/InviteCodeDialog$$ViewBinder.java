/*
 * Wires InviteCodeDialog's input field and confirm button to views in its content. bind stores the
 * required edit text in editText and sends confirm-button taps through a debouncing listener,
 * which drops taps that follow each other too quickly, to target.onClick. unbind only clears
 * editText.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class InviteCodeDialog$$ViewBinder<T extends com.android.taoboke.widget.InviteCodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.dialog_inviteCode_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.dialog_inviteCode_et, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.dialog_inviteCode_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
  }
}
