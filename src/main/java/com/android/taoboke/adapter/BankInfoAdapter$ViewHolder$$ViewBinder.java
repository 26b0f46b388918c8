/*
 * Fills a BankInfoAdapter row holder with its bank-name text view, found by id in the row, and
 * nulls it on unbind; a missing id fails with an error naming the field.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.android.taoboke.R;

public class BankInfoAdapter$ViewHolder$$ViewBinder<T extends BankInfoAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_bankInfoList_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.item_bankInfoList_name_tv, "field 'bankNameTv'");
  }

  @Override public void unbind(T target) {
    target.bankNameTv = null;
  }
}
