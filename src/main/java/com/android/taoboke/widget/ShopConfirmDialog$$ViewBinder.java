/*
 * Wires a ShopConfirmDialog to its layout. It looks up the reduce and plus views, the points text,
 * the submit and cancel views and the tip text in source, and stores them in the dialog's fields.
 * Submit and cancel also get debounced click listeners that forward to the dialog's onClick. The
 * reduce and plus views get no listener here.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

/**
 * Description : 积分兑换对话框修饰器类
 */
public class ShopConfirmDialog$$ViewBinder<T extends ShopConfirmDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_reduce_iv, "field 'reduceIv'");
        target.reduceIv = finder.castView(view, R.id.shopConfirmDialog_reduce_iv, "field 'reduceIv'");
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_plus_iv, "field 'plusIv'");
        target.plusIv = finder.castView(view, R.id.shopConfirmDialog_plus_iv, "field 'plusIv'");
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_integral_tv, "field 'integralTv'");
        target.integralTv = finder.castView(view, R.id.shopConfirmDialog_integral_tv, "field 'integralTv'");
        // Submit is both a field and a click source, so a single lookup feeds both the cast and
        // the listener, and the description names both uses for error messages.
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_submit, "field 'submitTv' and method 'onClick'");
        target.submitTv = finder.castView(view, R.id.shopConfirmDialog_submit, "field 'submitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_cancel, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = finder.castView(view, R.id.shopConfirmDialog_cancel, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If this id is missing, binding fails even though the submit and cancel listeners were
        // already attached.
        view = finder.findRequiredView(source, R.id.shopConfirmDialog_tip_tv, "field 'tipTv'");
        target.tipTv = finder.castView(view, R.id.shopConfirmDialog_tip_tv, "field 'tipTv'");
    }

    /**
     * Clears every view field but leaves the click listeners on the views.
     */
    @Override
    public void unbind(T target) {
        target.reduceIv = null;
        target.plusIv = null;
        target.integralTv = null;
        target.submitTv = null;
        target.cancelTv = null;
        target.tipTv = null;
    }
}
