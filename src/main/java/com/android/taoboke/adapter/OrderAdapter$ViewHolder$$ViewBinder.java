/*
 * Looks up an order row's name, status and integral views inside the source and stores them, cast,
 * on OrderAdapter's holder; unbind sets all three back to null. A missing id makes
 * findRequiredView fail, naming the quoted field.
 */
package com.android.taoboke.adapter;

import android.view.View;

import com.android.taoboke.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends com.android.taoboke.adapter.OrderAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
        target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    }

    /**
     * Clears all three fields; the holder must not fill a row afterwards.
     */
    @Override public void unbind(T target) {
        target.nameTv = null;
        target.statusTv = null;
        target.integralTv = null;
    }
}
