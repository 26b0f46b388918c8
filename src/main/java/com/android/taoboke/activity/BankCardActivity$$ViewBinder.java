/*
 * Binds BankCardActivity's listView field to the view with id bankCard_lv, failing if the layout
 * lacks it, and clears the field on unbind so the activity no longer holds the view.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankCard_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.bankCard_lv, "field 'listView'");
      }

  @Override
  public void unbind(T target) {
        target.listView = null;
      }
    }
