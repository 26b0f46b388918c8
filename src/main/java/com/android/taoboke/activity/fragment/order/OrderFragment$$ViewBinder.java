/*
 * Binds the three views of the order screen onto an OrderFragment and clears them again. bind
 * looks up each view by resource id in the source, failing with the quoted field name if it is
 * absent, then casts it into the matching field; unbind sets the same fields back to null.
 */
package com.android.taoboke.activity.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_lv, "field 'orderLv'");
    target.orderLv = finder.castView(view, R.id.order_lv, "field 'orderLv'");
    view = finder.findRequiredView(source, R.id.integral_settlement_tv, "field 'integralSettlementTv'");
    target.integralSettlementTv = finder.castView(view, R.id.integral_settlement_tv, "field 'integralSettlementTv'");
    view = finder.findRequiredView(source, R.id.integral_unsettlement_tv, "field 'integralUnsettlementTv'");
    target.integralUnsettlementTv = finder.castView(view, R.id.integral_unsettlement_tv, "field 'integralUnsettlementTv'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind: every field assigned there is nulled here, in the same order.
    target.orderLv = null;
    target.integralSettlementTv = null;
    target.integralUnsettlementTv = null;
  }
}
