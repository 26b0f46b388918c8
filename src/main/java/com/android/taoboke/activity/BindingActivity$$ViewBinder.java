/*
 * Connects BindingActivity's layout to its fields and click handler. bind looks up each view id in
 * source, casts the view to the field's type and stores it on the target. It also attaches
 * debounced listeners that forward to target.onClick. The get-code button gets both a field and a
 * listener, while the confirm and change-binding buttons get only listeners. unbind clears the six
 * view fields, so the target must not use them after unbind.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.widget.ClearEditText;

public class BindingActivity$$ViewBinder<T extends BindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.hb_rLayout, "field 'hbLayout'");
    target.hbLayout = finder.castView(view, R.id.hb_rLayout, "field 'hbLayout'");
    view = finder.findRequiredView(source, R.id.bd_lLayout, "field 'bdLayout'");
    target.bdLayout = finder.castView(view, R.id.bd_lLayout, "field 'bdLayout'");
    view = finder.findRequiredView(source, R.id.hb_phone_tv, "field 'hbPhoneTv'");
    target.hbPhoneTv = finder.castView(view, R.id.hb_phone_tv, "field 'hbPhoneTv'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = finder.castView(view, R.id.get_code_btn, "field 'getCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before the first one
    // has been dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hb_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // The listeners set in bind stay attached to their views; only the field references are
    // released here.
    target.hbLayout = null;
    target.bdLayout = null;
    target.hbPhoneTv = null;
    target.codeEt = null;
    target.getCodeBtn = null;
    target.phoneEt = null;
  }
}
