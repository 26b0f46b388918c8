/*
 * Connects MyOrderNewActivity to its inflated layout through ButterKnife. bind looks up each view
 * by resource id and casts it into the matching field of the activity. For the clickable views it
 * attaches a listener that forwards to the activity's single onClick handler, and unbind clears
 * the same view fields afterwards. bind must run once the layout exists and before the activity
 * touches any of these fields. The shared local view holds the latest lookup, so one lookup serves
 * both a field and its listener.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class MyOrderNewActivity$$ViewBinder<T extends MyOrderNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when the id is absent
   * from source, so every id here must exist in the layout. castView likewise reports the quoted
   * field if the view's class does not fit the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_date_layout, "field 'dateLayout' and method 'onClick'");
    target.dateLayout = finder.castView(view, R.id.order_date_layout, "field 'dateLayout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // reset, so a fast double tap on the date header gives one onClick call and toggles the panel
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick with the clicked view, and that method
        // switches on view.getId() to decide what happens.
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one expression because they need no listener.
    target.dateTitleTv = finder.castView(finder.findRequiredView(source, R.id.order_date_time_title_tv, "field 'dateTitleTv'"), R.id.order_date_time_title_tv, "field 'dateTitleTv'");
    target.dateScopeLayout = finder.castView(finder.findRequiredView(source, R.id.order_date_time_scope_layout, "field 'dateScopeLayout'"), R.id.order_date_time_scope_layout, "field 'dateScopeLayout'");
    target.dateScopeStartTv = finder.castView(finder.findRequiredView(source, R.id.order_date_start_tv, "field 'dateScopeStartTv'"), R.id.order_date_start_tv, "field 'dateScopeStartTv'");
    target.dateScopeEndTv = finder.castView(finder.findRequiredView(source, R.id.order_date_end_tv, "field 'dateScopeEndTv'"), R.id.order_date_end_tv, "field 'dateScopeEndTv'");
    target.arrowIv = finder.castView(finder.findRequiredView(source, R.id.order_date_arrow_iv, "field 'arrowIv'"), R.id.order_date_arrow_iv, "field 'arrowIv'");
    target.dateConditionLayout = finder.castView(finder.findRequiredView(source, R.id.order_date_condition_layout, "field 'dateConditionLayout'"), R.id.order_date_condition_layout, "field 'dateConditionLayout'");
    // The two date fields are clickable as well, and a tap on either one opens a date picker
    // through onClick.
    view = finder.findRequiredView(source, R.id.order_date_start_et, "field 'startDateEt' and method 'onClick'");
    target.startDateEt = finder.castView(view, R.id.order_date_start_et, "field 'startDateEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_date_end_et, "field 'endDateEt' and method 'onClick'");
    target.endDateEt = finder.castView(view, R.id.order_date_end_et, "field 'endDateEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the four status labels becomes a field, so its text color can be changed, and also
    // gets a listener that selects that status.
    view = finder.findRequiredView(source, R.id.order_total_state_tv, "field 'totalStateTv' and method 'onClick'");
    target.totalStateTv = finder.castView(view, R.id.order_total_state_tv, "field 'totalStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_state_tv, "field 'payStateTv' and method 'onClick'");
    target.payStateTv = finder.castView(view, R.id.order_pay_state_tv, "field 'payStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_settlement_state_tv, "field 'settlementStateTv' and method 'onClick'");
    target.settlementStateTv = finder.castView(view, R.id.order_settlement_state_tv, "field 'settlementStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_expired_state_tv, "field 'expiredStateTv' and method 'onClick'");
    target.expiredStateTv = finder.castView(view, R.id.order_expired_state_tv, "field 'expiredStateTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // orderLv gets no click listener here; the activity registers itself for its pull-to-refresh
    // callbacks.
    target.orderLv = finder.castView(finder.findRequiredView(source, R.id.order_lv, "field 'orderLv'"), R.id.order_lv, "field 'orderLv'");
    // The quick range buttons, the search button and the retrieve row are never stored in fields.
    // Only their listeners are attached, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.order_date_week_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_date_1month_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_date_3month_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_date_search_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_retrieve_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields set in bind, so the activity drops its view references; the
   * click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.dateLayout = null;
    target.dateTitleTv = null;
    target.dateScopeLayout = null;
    target.dateScopeStartTv = null;
    target.dateScopeEndTv = null;
    target.arrowIv = null;
    target.dateConditionLayout = null;
    target.startDateEt = null;
    target.endDateEt = null;
    target.totalStateTv = null;
    target.payStateTv = null;
    target.settlementStateTv = null;
    target.expiredStateTv = null;
    target.orderLv = null;
  }
}
