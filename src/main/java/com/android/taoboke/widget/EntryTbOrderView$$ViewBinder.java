/*
 * Binds EntryTbOrderView's orderET and opeIB fields to their views by id, and findRequiredView
 * fails if a view is absent. Clicks on opeIB go through a DebouncingOnClickListener, which drops
 * rapid repeat clicks, to the target's onClick. unbind clears both fields so the view references
 * are released.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class EntryTbOrderView$$ViewBinder<T extends EntryTbOrderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.entryTbOrder_et, "field 'orderET'");
    target.orderET = finder.castView(view, R.id.entryTbOrder_et, "field 'orderET'");
    view = finder.findRequiredView(source, R.id.entryTbOrder_ope_ib, "field 'opeIB' and method 'onClick'");
    target.opeIB = finder.castView(view, R.id.entryTbOrder_ope_ib, "field 'opeIB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.orderET = null;
    target.opeIB = null;
  }
}
