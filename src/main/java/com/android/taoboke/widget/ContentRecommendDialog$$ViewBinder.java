/*
 * Binds the recommendation dialog's five view fields by id within the given source and attaches a
 * debounced click listener to three views, the action button, the image and the close view, all
 * calling the dialog's onClick, which tells them apart by id. bind fails on a missing id; unbind
 * nulls the five fields.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class ContentRecommendDialog$$ViewBinder<T extends ContentRecommendDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_style1_layout, "field 'style1Layout'");
    target.style1Layout = finder.castView(view, R.id.dialog_contentRecommend_style1_layout, "field 'style1Layout'");
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_title_tv, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.dialog_contentRecommend_title_tv, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_content_sv, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.dialog_contentRecommend_content_sv, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_btn, "field 'actionBtn' and method 'onClick'");
    target.actionBtn = finder.castView(view, R.id.dialog_contentRecommend_btn, "field 'actionBtn'");
    // Debouncing ignores a second tap that comes before the main thread re-enables clicks, so one
    // quick double tap starts one action rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_image_iv, "field 'imageIv' and method 'onClick'");
    target.imageIv = finder.castView(view, R.id.dialog_contentRecommend_image_iv, "field 'imageIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The close view has no field; it is found only to receive the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dialog_contentRecommend_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.style1Layout = null;
    target.titleTV = null;
    target.contentLayout = null;
    target.actionBtn = null;
    target.imageIv = null;
  }
}
