/*
 * Fills a ZfbAccountAdapter ViewHolder with the row's account-name and account text views and its
 * delete image view, matched by the item_zfb ids, and clears all three on unbind. Because the
 * lookups are required, a row layout without any of these ids fails at bind time instead of
 * leaving a null field.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ZfbAccountAdapter$ViewHolder$$ViewBinder<T extends ZfbAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_zfb_accountName_tv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.item_zfb_accountName_tv, "field 'accountNameTv'");
    view = finder.findRequiredView(source, R.id.item_zfb_account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.item_zfb_account_tv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.item_zfb_delete_iv, "field 'deleteIv'");
    target.deleteIv = finder.castView(view, R.id.item_zfb_delete_iv, "field 'deleteIv'");
  }

  @Override
  public void unbind(T target) {
    target.accountNameTv = null;
    target.accountTv = null;
    target.deleteIv = null;
  }
}
