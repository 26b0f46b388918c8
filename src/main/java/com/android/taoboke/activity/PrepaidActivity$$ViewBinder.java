/*
 * Binds PrepaidActivity's phone field and grid of recharge items by resource id, and routes taps
 * on the contact icon through a debouncing listener to the no-argument onClick, which opens the
 * contact picker. unbind clears the two view fields assigned in bind.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class PrepaidActivity$$ViewBinder<T extends PrepaidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.prepaid_gv, "field 'prepaidGv'");
    target.prepaidGv = finder.castView(view, R.id.prepaid_gv, "field 'prepaidGv'");
    view = finder.findRequiredView(source, R.id.contact_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.phoneEt = null;
    target.prepaidGv = null;
  }
}
