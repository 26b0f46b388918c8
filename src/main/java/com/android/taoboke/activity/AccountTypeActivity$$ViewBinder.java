/*
 * Binds the account-type screen's two option views to the activity's onClick through ButterKnife,
 * each wrapped in a debouncing listener so rapid repeated taps are collapsed.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class AccountTypeActivity$$ViewBinder<T extends AccountTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the inflated layout, so both option views
    // must exist there.
    view = finder.findRequiredView(source, R.id.accountType_zfb_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accountType_card_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no fields of the target.
   */
  @Override public void unbind(T target) {
  }
}
