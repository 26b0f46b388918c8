/*
 * Connects OutsideActivity to its layout: bind looks up each annotated view by resource id, casts
 * it to the field's type and stores it on the target, then attaches click handlers. The two tab
 * headers and the two action buttons all forward to the single target.onClick(View), which tells
 * them apart by view id. unbind clears only the eight view fields, so it belongs after bind and
 * before the activity's views are dropped; the click listeners set in bind stay attached to their
 * views.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.android.taoboke.widget.EntryTbOrderView;

public class OutsideActivity$$ViewBinder<T extends OutsideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // renaming an id in the layout needs a matching change here; the two line views are stored as
    // plain View with no cast.
    view = finder.findRequiredView(source, R.id.outside_auto_line_ll, "field 'autoLineView'");
    target.autoLineView = view;
    view = finder.findRequiredView(source, R.id.outside_manual_line_ll, "field 'manualLineView'");
    target.manualLineView = view;
    view = finder.findRequiredView(source, R.id.outside_tip_tv, "field 'tipTV'");
    target.tipTV = finder.castView(view, R.id.outside_tip_tv, "field 'tipTV'");
    view = finder.findRequiredView(source, R.id.outside_auto_detail_ll, "field 'autoDetailLayout'");
    target.autoDetailLayout = finder.castView(view, R.id.outside_auto_detail_ll, "field 'autoDetailLayout'");
    view = finder.findRequiredView(source, R.id.outside_manual_detail_sv, "field 'manualDetailSV'");
    target.manualDetailSV = finder.castView(view, R.id.outside_manual_detail_sv, "field 'manualDetailSV'");
    view = finder.findRequiredView(source, R.id.outside_manual_order_container_layout, "field 'manualOrderContainerLayout'");
    target.manualOrderContainerLayout = finder.castView(view, R.id.outside_manual_order_container_layout, "field 'manualOrderContainerLayout'");
    view = finder.findRequiredView(source, R.id.outside_manual_order_entryView, "field 'firstEntryTbOrderView'");
    target.firstEntryTbOrderView = finder.castView(view, R.id.outside_manual_order_entryView, "field 'firstEntryTbOrderView'");
    view = finder.findRequiredView(source, R.id.outside_summary_tv, "field 'summaryTV'");
    target.summaryTV = finder.castView(view, R.id.outside_summary_tv, "field 'summaryTV'");
    view = finder.findRequiredView(source, R.id.outside_auto_title_ll, "method 'onClick'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap on a header or button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outside_manual_title_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outside_auto_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outside_manual_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared, matching the eight views assigned in bind; nulling them lets the
   * views be released with the layout.
   */
  @Override public void unbind(T target) {
    target.autoLineView = null;
    target.manualLineView = null;
    target.tipTV = null;
    target.autoDetailLayout = null;
    target.manualDetailSV = null;
    target.manualOrderContainerLayout = null;
    target.firstEntryTbOrderView = null;
    target.summaryTV = null;
  }
}
