/*
 * Connects the views of the cash-apply screen to the fields of a CashApplyActivity. bind looks up
 * each view by its resource id in the source and casts it to the type of the matching field. It
 * also sends clicks on four rows or buttons to the activity's single onClick method. unbind clears
 * only the view fields it filled, so the activity holds no view references after unbinding. The
 * set of ids bound here must match the @Bind and @OnClick annotations on CashApplyActivity.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class CashApplyActivity$$ViewBinder<T extends CashApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout. The quoted description names the
    // field so that the failure message points at it. Each castView then converts the View to the
    // declared field type, such as TextView, ClearEditText or LinearLayout.
    view = finder.findRequiredView(source, R.id.cashApply_total_amount_tv, "field 'totalAmountTv'");
    target.totalAmountTv = finder.castView(view, R.id.cashApply_total_amount_tv, "field 'totalAmountTv'");
    view = finder.findRequiredView(source, R.id.cashApply_account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.cashApply_account_tv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.cashApply_name_tv, "field 'accountNameTv'");
    target.accountNameTv = finder.castView(view, R.id.cashApply_name_tv, "field 'accountNameTv'");
    view = finder.findRequiredView(source, R.id.cashApply_bankName_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.cashApply_bankName_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.cashApply_integral_tv, "field 'integralEt'");
    target.integralEt = finder.castView(view, R.id.cashApply_integral_tv, "field 'integralEt'");
    view = finder.findRequiredView(source, R.id.cashApply_safePhone_tv, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.cashApply_safePhone_tv, "field 'phoneTV'");
    view = finder.findRequiredView(source, R.id.cashApply_reference_tv, "field 'referenceTV'");
    target.referenceTV = finder.castView(view, R.id.cashApply_reference_tv, "field 'referenceTV'");
    view = finder.findRequiredView(source, R.id.cashApply_tip_rate_ll, "field 'tipRateLl'");
    target.tipRateLl = finder.castView(view, R.id.cashApply_tip_rate_ll, "field 'tipRateLl'");
    view = finder.findRequiredView(source, R.id.cashApply_tip_activity_tv, "field 'tipActivityTv'");
    target.tipActivityTv = finder.castView(view, R.id.cashApply_tip_activity_tv, "field 'tipActivityTv'");
    view = finder.findRequiredView(source, R.id.cashApply_bankCard_layout, "field 'bankCardLayout'");
    target.bankCardLayout = finder.castView(view, R.id.cashApply_bankCard_layout, "field 'bankCardLayout'");
    // The four ids here match the @OnClick list on the activity. Each one gets its own
    // DebouncingOnClickListener, which ignores a repeated click that comes in quick succession and
    // forwards the rest to target.onClick. onClick then tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.cashApply_account_ll, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cashApply_confirm_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cashApply_safePhone_ll, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cashApply_reference_ll, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are set to null here. The click listeners stay attached to their views, but
   * those views go away with the layout.
   */
  @Override public void unbind(T target) {
    target.totalAmountTv = null;
    target.accountTv = null;
    target.accountNameTv = null;
    target.bankNameTv = null;
    target.integralEt = null;
    target.phoneTV = null;
    target.referenceTV = null;
    target.tipRateLl = null;
    target.tipActivityTv = null;
    target.bankCardLayout = null;
  }
}
