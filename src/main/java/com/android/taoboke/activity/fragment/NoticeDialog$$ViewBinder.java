/*
 * Binds the title, time and content TextViews of a NoticeDialog and makes taps on the close image
 * call its onClick. unbind nulls the three fields; the close listener stays on its view. Each view
 * is required, so a layout missing any of these ids fails at bind time.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class NoticeDialog$$ViewBinder<T extends NoticeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_notice_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.dialog_notice_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.dialog_notice_time_tv, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.dialog_notice_time_tv, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.dialog_notice_content_tv, "field 'contentTV'");
    target.contentTV = finder.castView(view, R.id.dialog_notice_content_tv, "field 'contentTV'");
    // The close image has no field and only receives the debounced click forwarder.
    view = finder.findRequiredView(source, R.id.dialog_notice_close_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.timeTV = null;
    target.contentTV = null;
  }
}
