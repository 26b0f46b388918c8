/*
 * Finds each required view of the bank-card screen in the source by resource id, casts it to the
 * type of the target's field and assigns it to that field. unbind then sets the same five fields
 * back to null. The quoted field descriptions only name the field when ButterKnife reports a
 * missing or mistyped view.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

/**
 * Each lookup uses the same id in findRequiredView and castView, so a failure names one field,
 * e.g. 'accountEt' for bankCardAdd_account_et.
 */
public class BankCardAddActivity$$ViewBinder<T extends BankCardAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCardAdd_choose_layout, "field 'chooseBankLayout'");
    target.chooseBankLayout = (LinearLayout) finder.castView(view, R.id.bankCardAdd_choose_layout, "field 'chooseBankLayout'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_bankName_tv, "field 'bankNameTv'");
    target.bankNameTv = (TextView) finder.castView(view, R.id.bankCardAdd_bankName_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_account_et, "field 'accountEt'");
    target.accountEt = (ClearEditText) finder.castView(view, R.id.bankCardAdd_account_et, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_userName_et, "field 'accountNameEt'");
    target.accountNameEt = (ClearEditText) finder.castView(view, R.id.bankCardAdd_userName_et, "field 'accountNameEt'");
    view = finder.findRequiredView(source, R.id.bankCardAdd_confirm_btn, "field 'confirmBtn'");
    target.confirmBtn = (StateButton) finder.castView(view, R.id.bankCardAdd_confirm_btn, "field 'confirmBtn'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.chooseBankLayout = null;
    target.bankNameTv = null;
    target.accountEt = null;
    target.accountNameEt = null;
    target.confirmBtn = null;
  }
}
