/*
 * Connects LoginActivity to its layout. bind looks up each required view by id and stores the
 * phone field, code field and send-code label on the target. It also gives five clickable views a
 * debouncing listener that calls target.onClick. unbind later clears the three stored fields.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // The send-code label is both stored and made clickable, so the same found view is reused for
    // the listener below.
    view = finder.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onClick'");
    target.sendCodeTv = finder.castView(view, R.id.send_code_tv, "field 'sendCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining four views are only wired for clicks, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_wx_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_qq_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tb_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
  }
}
