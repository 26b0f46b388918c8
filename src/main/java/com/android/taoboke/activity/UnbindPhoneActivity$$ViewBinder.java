/*
 * Connects UnbindPhoneActivity to its layout. It assigns the code input field and routes clicks on
 * the confirm button to the activity's onClick through a debouncing listener. Missing views fail
 * with the field or method name, and unbind clears only the field.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class UnbindPhoneActivity$$ViewBinder<T extends UnbindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.unbindPhone_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.unbindPhone_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.unbindPhone_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.codeEt = null;
  }
}
