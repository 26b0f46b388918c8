/*
 * Binds ZfbAccountActivity's listView to the zfbAccount_lv view, raising an error during bind if
 * that view is missing, and clears the reference on unbind.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ZfbAccountActivity$$ViewBinder<T extends ZfbAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zfbAccount_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.zfbAccount_lv, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
