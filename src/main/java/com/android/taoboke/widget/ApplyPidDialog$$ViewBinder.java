/*
 * Binds ApplyPidDialog to its layout with ButterKnife: bind looks up the title and content text
 * views by id and stores them in the dialog's fields, then gives the confirm and cancel buttons
 * debounced click listeners that both call onClick. unbind clears only the two text fields and
 * leaves the listeners in place.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class ApplyPidDialog$$ViewBinder<T extends ApplyPidDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_applyPid_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.dialog_applyPid_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.dialog_applyPid_content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.dialog_applyPid_content_tv, "field 'contentTV'");
    view = finder.findRequiredView(source, R.id.dialog_applyPid_confirm_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.dialog_applyPid_cancel_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.contentTV = null;
  }
}
