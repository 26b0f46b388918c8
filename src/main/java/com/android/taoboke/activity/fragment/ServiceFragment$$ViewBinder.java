/*
 * Looks up the speedy text view, the top list and the chat icon of a ServiceFragment by id and
 * stores them in its fields. It also routes clicks on the speedy text, the chat layout and the
 * notice text to the fragment's single onClick(View).
 */
package com.android.taoboke.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.android.taoboke.widget.CustomListView;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // speedy_tv is both stored in a field and wired for clicks. The debouncing listener filters
    // rapid repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.speedy_tv, "field 'speedyTv' and method 'onClick'");
    target.speedyTv = finder.castView(view, R.id.speedy_tv, "field 'speedyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_lv, "field 'topLv'");
    target.topLv = finder.castView(view, R.id.top_lv, "field 'topLv'");
    view = finder.findRequiredView(source, R.id.im_img, "field 'imImg'");
    target.imImg = finder.castView(view, R.id.im_img, "field 'imImg'");
    // im_ly and notice_tv are needed only for their clicks, so they are looked up but never
    // stored.
    view = finder.findRequiredView(source, R.id.im_ly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.speedyTv = null;
    target.topLv = null;
    target.imImg = null;
  }
}
