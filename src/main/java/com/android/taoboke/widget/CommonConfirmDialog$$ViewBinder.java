/*
 * Connects the confirm dialog's five view fields to the views with matching ids in the given
 * source, and sends clicks on the submit and cancel views to the dialog's single onClick method,
 * which tells them apart by view id. findRequiredView fails when an id is absent, so bind needs
 * the dialog layout already set; unbind nulls the same five fields.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class CommonConfirmDialog$$ViewBinder<T extends CommonConfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirmDialog_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.confirmDialog_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.confirmDialog_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.confirmDialog_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.confirmDialog_submit, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.confirmDialog_submit, "field 'submitTv'");
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks
    // after a handled one, which keeps a fast double tap from notifying the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmDialog_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.confirmDialog_cancel, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The input field gets no listener; the dialog reads its text when submit is tapped.
    view = finder.findRequiredView(source, R.id.confirmDialog_tt, "field 'editText'");
    target.editText = finder.castView(view, R.id.confirmDialog_tt, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
    target.submitTv = null;
    target.cancelTv = null;
    target.editText = null;
  }
}
