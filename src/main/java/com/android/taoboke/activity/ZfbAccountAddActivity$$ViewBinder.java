/*
 * Binds ZfbAccountAddActivity's account field, name field and confirm button to the
 * zfbAdd_account_et, zfbAdd_name_et and zfbAdd_confirm_btn views. Each view is looked up as
 * required, so a missing one raises an error during bind. unbind nulls all three references, so
 * the activity holds no views afterwards.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

public class ZfbAccountAddActivity$$ViewBinder<T extends ZfbAccountAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zfbAdd_account_et, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.zfbAdd_account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.zfbAdd_name_et, "field 'accountNameEt'");
    target.accountNameEt = finder.castView(view, R.id.zfbAdd_name_et, "field 'accountNameEt'");
    view = finder.findRequiredView(source, R.id.zfbAdd_confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = finder.castView(view, R.id.zfbAdd_confirm_btn, "field 'confirmBtn'");
  }

  @Override
  public void unbind(T target) {
    target.accountEt = null;
    target.accountNameEt = null;
    target.confirmBtn = null;
  }
}
