/*
 * Binds WalletFragment's layout views to its fields and wires its click handlers. bind() looks up
 * each view by id, casts it to the field's widget type and stores it on the target. Four views
 * (the level icon and three layouts) get a debounced listener that forwards to target.onClick,
 * where the view id picks the action. unbind() clears the stored fields so the fragment drops its
 * view references once its view is destroyed.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class WalletFragment$$ViewBinder<T extends WalletFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field or method in that failure message. castView then checks that the view really is
        // the field's declared widget type.
        View view = (View) finder.findRequiredView(source, R.id.wallet_user_img_iv, "field 'userImageIV'");
        target.userImageIV = (ImageView) finder.castView(view, R.id.wallet_user_img_iv, "field 'userImageIV'");
        // The level icon is both a bound field and a click target, so this one lookup serves the
        // assignment and the listener below.
        view = (View) finder.findRequiredView(source, R.id.wallet_level_iv, "field 'userLevelIV' and method 'onClick'");
        target.userLevelIV = (ImageView) finder.castView(view, R.id.wallet_level_iv, "field 'userLevelIV'");
        // The debouncing listener ignores a second click that arrives while the previous one is
        // still being dispatched, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wallet_user_id_tv, "field 'userIdTV'");
        target.userIdTV = (TextView) finder.castView(view, R.id.wallet_user_id_tv, "field 'userIdTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_user_name_tv, "field 'userNameTV'");
        target.userNameTV = (TextView) finder.castView(view, R.id.wallet_user_name_tv, "field 'userNameTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_disabled_tv, "field 'integralDisabledTV'");
        target.integralDisabledTV = (TextView) finder.castView(view, R.id.wallet_integral_disabled_tv, "field 'integralDisabledTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_disabled_title_tv, "field 'integralDisabledTitleTV'");
        target.integralDisabledTitleTV = (TextView) finder.castView(view, R.id.wallet_integral_disabled_title_tv, "field 'integralDisabledTitleTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_tv, "field 'integralEnabledTV'");
        target.integralEnabledTV = (TextView) finder.castView(view, R.id.wallet_integral_tv, "field 'integralEnabledTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_title_tv, "field 'integralEnabledTitleTV'");
        target.integralEnabledTitleTV = (TextView) finder.castView(view, R.id.wallet_integral_title_tv, "field 'integralEnabledTitleTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_total_tv, "field 'integralTotalTV'");
        target.integralTotalTV = (TextView) finder.castView(view, R.id.wallet_integral_total_tv, "field 'integralTotalTV'");
        view = (View) finder.findRequiredView(source, R.id.wallet_integral_total_title_tv, "field 'integralTotalTitleTV'");
        target.integralTotalTitleTV = (TextView) finder.castView(view, R.id.wallet_integral_total_title_tv, "field 'integralTotalTitleTV'");
        // The list view is only stored here; its adapter and item clicks are set up by the
        // fragment itself.
        view = (View) finder.findRequiredView(source, R.id.wallet_function_lv, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.wallet_function_lv, "field 'listView'");
        ((View) finder.findRequiredView(source, R.id.wallet_order_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.wallet_bill_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.wallet_retrieve_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the eleven stored fields are nulled; the click listeners stay attached to the views,
     * which are discarded along with the fragment's view.
     */
    @Override
    public void unbind(T target) {
        target.userImageIV = null;
        target.userLevelIV = null;
        target.userIdTV = null;
        target.userNameTV = null;
        target.integralDisabledTV = null;
        target.integralDisabledTitleTV = null;
        target.integralEnabledTV = null;
        target.integralEnabledTitleTV = null;
        target.integralTotalTV = null;
        target.integralTotalTitleTV = null;
        target.listView = null;
    }
}
