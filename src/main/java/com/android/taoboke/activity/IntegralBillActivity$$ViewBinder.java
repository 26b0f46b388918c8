/*
 * Puts the bill screen's views into the fields of IntegralBillActivity and sends three click
 * targets to its single onClick. bind looks up each id in source, casts the view to the field's
 * declared type and stores it. ButterKnife's findRequiredView throws when an id is absent from the
 * inflated layout, so bind fails as soon as one view is missing. unbind is the reverse for the
 * fields: it nulls each field that bind set.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class IntegralBillActivity$$ViewBinder<T extends IntegralBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message ButterKnife builds when the id is
    // missing or the cast fails. It names the target field, which helps when a layout id is
    // renamed.
    view = finder.findRequiredView(source, R.id.integral_bill_lv, "field 'integralBillLv'");
    target.integralBillLv = finder.castView(view, R.id.integral_bill_lv, "field 'integralBillLv'");
    view = finder.findRequiredView(source, R.id.history_integral_tv, "field 'historyIntegralTv'");
    target.historyIntegralTv = finder.castView(view, R.id.history_integral_tv, "field 'historyIntegralTv'");
    view = finder.findRequiredView(source, R.id.surplus_tv, "field 'surplusTv'");
    target.surplusTv = finder.castView(view, R.id.surplus_tv, "field 'surplusTv'");
    view = finder.findRequiredView(source, R.id.await_tv, "field 'awaitTv'");
    target.awaitTv = finder.castView(view, R.id.await_tv, "field 'awaitTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter_title_tv, "field 'queryEnterTitleTv'");
    target.queryEnterTitleTv = finder.castView(view, R.id.integral_bill_query_enter_title_tv, "field 'queryEnterTitleTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter_iv, "field 'queryEnterIv'");
    target.queryEnterIv = finder.castView(view, R.id.integral_bill_query_enter_iv, "field 'queryEnterIv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_ll, "field 'queryLayout'");
    target.queryLayout = finder.castView(view, R.id.integral_bill_query_ll, "field 'queryLayout'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_type_gv, "field 'queryTypeGv'");
    target.queryTypeGv = finder.castView(view, R.id.integral_bill_query_type_gv, "field 'queryTypeGv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_minIntegral_et, "field 'queryMinIntegralEt'");
    target.queryMinIntegralEt = finder.castView(view, R.id.integral_bill_query_minIntegral_et, "field 'queryMinIntegralEt'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_maxIntegral_et, "field 'queryMaxIntegralEt'");
    target.queryMaxIntegralEt = finder.castView(view, R.id.integral_bill_query_maxIntegral_et, "field 'queryMaxIntegralEt'");
    // The layout id get_tv is stored in headChangeTv; the field name and the id differ, so search
    // by the id when editing the layout.
    view = finder.findRequiredView(source, R.id.get_tv, "field 'headChangeTv'");
    target.headChangeTv = finder.castView(view, R.id.get_tv, "field 'headChangeTv'");
    view = finder.findRequiredView(source, R.id.integral_bill_query_integral_title_tv, "field 'queryIntegralTitleTv'");
    target.queryIntegralTitleTv = finder.castView(view, R.id.integral_bill_query_integral_title_tv, "field 'queryIntegralTitleTv'");
    view = finder.findRequiredView(source, R.id.history_integral_title_tv, "field 'historyIntegralTitleTv'");
    target.historyIntegralTitleTv = finder.castView(view, R.id.history_integral_title_tv, "field 'historyIntegralTitleTv'");
    view = finder.findRequiredView(source, R.id.history_surplus_title_tv, "field 'historySurplusTitleTv'");
    target.historySurplusTitleTv = finder.castView(view, R.id.history_surplus_title_tv, "field 'historySurplusTitleTv'");
    view = finder.findRequiredView(source, R.id.history_await_title_tv, "field 'historyAwaitTitleTv'");
    target.historyAwaitTitleTv = finder.castView(view, R.id.history_await_title_tv, "field 'historyAwaitTitleTv'");
    // The query-enter id is never stored in a field. Only a listener is attached. All three click
    // ids below share target.onClick, which tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.integral_bill_query_enter, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled. A fast double tap on the toggle therefore does not open and close the
    // panel in one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_bill_query_reset_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_bill_query_confirm_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.integralBillLv = null;
    target.historyIntegralTv = null;
    target.surplusTv = null;
    target.awaitTv = null;
    target.queryEnterTitleTv = null;
    target.queryEnterIv = null;
    target.queryLayout = null;
    target.queryTypeGv = null;
    target.queryMinIntegralEt = null;
    target.queryMaxIntegralEt = null;
    target.headChangeTv = null;
    target.queryIntegralTitleTv = null;
    target.historyIntegralTitleTv = null;
    target.historySurplusTitleTv = null;
    target.historyAwaitTitleTv = null;
  }
}
