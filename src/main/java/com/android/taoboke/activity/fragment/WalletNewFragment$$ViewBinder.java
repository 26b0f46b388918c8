/*
 * Wires WalletNewFragment's layout to its fields and its single click handler. bind finds each
 * view by resource id in source and casts it into the matching field of target. It also attaches
 * debounced click listeners, and every one of them forwards to target.onClick. The grade text and
 * the grade icon are both stored in fields and wired for clicks; the other clickable views are
 * looked up only to attach a listener. unbind clears the same fields back to null. bind must run
 * on the inflated layout before any field is read, and unbind pairs with it at teardown.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

/**
 * The bound type is T extends WalletNewFragment, so a subclass of the fragment is bound through
 * the same code and the same field names.
 */
public class WalletNewFragment$$ViewBinder<T extends WalletNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated root that the fragment passes to ButterKnife.bind, and Finder
     * searches it. findRequiredView throws as soon as an id is missing, and the message names the
     * field or method from the description string. A layout that lacks any of these ids therefore
     * fails here rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type. If the layout uses a
        // different widget class for this id, the cast fails here with the field named in the
        // message.
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_sv, "field 'scrollView'"), R.id.walletNew_sv, "field 'scrollView'");
        target.orderDetailTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_orderDetail_tab_layout, "field 'orderDetailTabLayout'"), R.id.walletNew_orderDetail_tab_layout, "field 'orderDetailTabLayout'");

        target.userIconIV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_user_icon_iv, "field 'userIconIV'"), R.id.walletNew_user_icon_iv, "field 'userIconIV'");
        target.userNickNameTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_user_name_tv, "field 'userNickNameTV'"), R.id.walletNew_user_name_tv, "field 'userNickNameTV'");
        // One lookup serves both the field and the listener, which is why the description names
        // both 'userGradeTV' and 'onClick'.
        View view = finder.findRequiredView(source, R.id.walletNew_user_grade_tv, "field 'userGradeTV' and method 'onClick'");
        target.userGradeTV = finder.castView(view, R.id.walletNew_user_grade_tv, "field 'userGradeTV'");
        // The debounce flag is shared by every DebouncingOnClickListener. A click on any debounced
        // view therefore blocks clicks on all the others until the main thread re-enables them
        // after the current click is dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view that was clicked is passed through unchanged, so the fragment's onClick
                // can pick its action from v.getId().
                target.onClick(v);
            }
        });
        // The grade icon uses the same pattern as the grade text, and both views reach the same
        // onClick case.
        View view2 = finder.findRequiredView(source, R.id.walletNew_grade_iv, "field 'userGradeIV' and method 'onClick'");
        target.userGradeIV = finder.castView(view2, R.id.walletNew_grade_iv, "field 'userGradeIV'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Nothing is wired to the invite-code text itself; copying goes through the separate copy
        // button further down.
        target.userInviteCodeTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_invite_code_tv, "field 'userInviteCodeTV'"), R.id.walletNew_invite_code_tv, "field 'userInviteCodeTV'");

        target.accountAvailableTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_account_available_tv, "field 'accountAvailableTV'"), R.id.walletNew_account_available_tv, "field 'accountAvailableTV'");
        target.accountTipTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_account_tip_tv, "field 'accountTipTV'"), R.id.walletNew_account_tip_tv, "field 'accountTipTV'");
        target.accountDisabledTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_account_disabled_tv, "field 'accountDisabledTV'"), R.id.walletNew_account_disabled_tv, "field 'accountDisabledTV'");
        target.accountTotalTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_account_total_tv, "field 'accountTotalTV'"), R.id.walletNew_account_total_tv, "field 'accountTotalTV'");

        target.orderReportPayNumTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_orderReport_pay_num_tv, "field 'orderReportPayNumTV'"), R.id.walletNew_orderReport_pay_num_tv, "field 'orderReportPayNumTV'");
        target.orderReportIncomeEstimateTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_orderReport_income_estimate_tv, "field 'orderReportIncomeEstimateTV'"), R.id.walletNew_orderReport_income_estimate_tv, "field 'orderReportIncomeEstimateTV'");
        target.orderReportSettleEstimateTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_orderReport_settle_estimate_tv, "field 'orderReportSettleEstimateTV'"), R.id.walletNew_orderReport_settle_estimate_tv, "field 'orderReportSettleEstimateTV'");

        target.friendTotalTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_friend_total_tv, "field 'friendTotalTV'"), R.id.walletNew_friend_total_tv, "field 'friendTotalTV'");
        target.friendAddTodayTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_friend_add_today_tv, "field 'friendAddTodayTV'"), R.id.walletNew_friend_add_today_tv, "field 'friendAddTodayTV'");
        target.friendAddYesterdayTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_friend_add_yesterday_tv, "field 'friendAddYesterdayTV'"), R.id.walletNew_friend_add_yesterday_tv, "field 'friendAddYesterdayTV'");
        target.friendAddMonthTV = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_friend_add_month_tv, "field 'friendAddMonthTV'"), R.id.walletNew_friend_add_month_tv, "field 'friendAddMonthTV'");

        // The list view is the last bound field. Its item clicks are handled by an adapter
        // listener that the fragment sets, not through onClick.
        target.functionListView = finder.castView((View) finder.findRequiredView(source, R.id.walletNew_extend_lv, "field 'functionListView'"), R.id.walletNew_extend_lv, "field 'functionListView'");

        ((View) finder.findRequiredView(source, R.id.walletNew_copy_inviteCode_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on, each view is click-only: the lookup result is used just to attach a
            // listener and is not stored, because the fragment has no field for these ids.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_cash_apply_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_bill_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_order_retrieve_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_order_detail_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_friend_add_today_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The three friend-add layouts all reach onClick. There the id decides which "type"
            // extra is sent to the friend screen.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_friend_add_yesterday_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_friend_add_month_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_friend_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_phone_fee_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_shop_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_notice_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.walletNew_item_agent_sys_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets all nineteen fields that bind assigned back to null. The click listeners set in bind,
     * which hold target, stay on their views until those views are released.
     */
    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.orderDetailTabLayout = null;

        target.userIconIV = null;
        target.userNickNameTV = null;
        target.userGradeTV = null;
        target.userGradeIV = null;
        target.userInviteCodeTV = null;

        target.accountAvailableTV = null;
        target.accountTipTV = null;
        target.accountDisabledTV = null;
        target.accountTotalTV = null;

        target.orderReportPayNumTV = null;
        target.orderReportIncomeEstimateTV = null;
        target.orderReportSettleEstimateTV = null;

        target.friendTotalTV = null;
        target.friendAddTodayTV = null;
        target.friendAddYesterdayTV = null;
        target.friendAddMonthTV = null;

        target.functionListView = null;
    }
}
