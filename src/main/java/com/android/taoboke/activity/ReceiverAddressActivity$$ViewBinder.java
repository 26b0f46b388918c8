/*
 * Attaches ReceiverAddressActivity's three text fields and its confirm button to views found in
 * the given source. bind must run before the activity reads those fields. unbind clears only the
 * field references and leaves the click listener on the button.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class ReceiverAddressActivity$$ViewBinder<T extends ReceiverAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_et, "field 'contactEt'");
    target.contactEt = finder.castView(view, R.id.contact_et, "field 'contactEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.addr_et, "field 'addrEt'");
    target.addrEt = finder.castView(view, R.id.addr_et, "field 'addrEt'");
    // The confirm button is looked up only for its click handler and is never stored. The
    // debouncing listener forwards each click it accepts to target.onClick.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the three field references are nulled, because the button was never kept in a field.
   */
  @Override public void unbind(T target) {
    target.contactEt = null;
    target.phoneEt = null;
    target.addrEt = null;
  }
}
