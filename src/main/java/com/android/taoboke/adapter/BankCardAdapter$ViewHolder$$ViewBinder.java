/*
 * Fills a BankCardAdapter row holder with the bank name, account name and account number text
 * views and the delete image view, and nulls all four on unbind.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class BankCardAdapter$ViewHolder$$ViewBinder<T extends BankCardAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the row layout lacks an
    // id; castView then assigns the view to the field's type.
    view = finder.findRequiredView(source, R.id.item_bankCard_bankName_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.item_bankCard_bankName_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.item_bankCard_accountName_tv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.item_bankCard_accountName_tv, "field 'accountNameTv'");
    view = finder.findRequiredView(source, R.id.item_bankCard_account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.item_bankCard_account_tv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.item_bankCard_delete_iv, "field 'deleteIv'");
    target.deleteIv = finder.castView(view, R.id.item_bankCard_delete_iv, "field 'deleteIv'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.bankNameTv = null;
    target.accountNameTv = null;
    target.accountTv = null;
    target.deleteIv = null;
  }
}
