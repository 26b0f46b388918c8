/*
 * Binds the service and client text views of one chat row, and their containers, to a
 * ServiceAdapter.ViewHolder; unbind clears the four fields again. Each view is found by id in
 * source and cast to its field's type, and a missing id or a wrong type makes bind fail.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ServiceAdapter$ViewHolder$$ViewBinder<T extends ServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is set right after its own lookup, before the shared local is reused.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.service_tv, "field 'serviceTv'");
        target.serviceTv = finder.castView(view, R.id.service_tv, "field 'serviceTv'");
        view = finder.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
        target.serviceLayout = finder.castView(view, R.id.service_layout, "field 'serviceLayout'");
        view = finder.findRequiredView(source, R.id.client_tv, "field 'clientTv'");
        target.clientTv = finder.castView(view, R.id.client_tv, "field 'clientTv'");
        view = finder.findRequiredView(source, R.id.client_layout, "field 'clientLayout'");
        target.clientLayout = finder.castView(view, R.id.client_layout, "field 'clientLayout'");
    }

    /**
     * Clears all four references, after which getView cannot use the holder.
     */
    @Override
    public void unbind(T target) {
        target.serviceTv = null;
        target.serviceLayout = null;
        target.clientTv = null;
        target.clientLayout = null;
    }
}
