/*
 * Wires a SortItemView to its inflated children by looking up the title text and the ascending and
 * descending arrow images in source and storing them in its fields; unbind sets the three fields
 * back to null.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class SortItemView$$ViewBinder<T extends SortItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view type
        // differs.
        view = finder.findRequiredView(source, R.id.sort_title_tv, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.sort_title_tv, "field 'titleTV'");
        view = finder.findRequiredView(source, R.id.sort_asc_iv, "field 'ascIV'");
        target.ascIV = finder.castView(view, R.id.sort_asc_iv, "field 'ascIV'");
        view = finder.findRequiredView(source, R.id.sort_desc_iv, "field 'descIV'");
        target.descIV = finder.castView(view, R.id.sort_desc_iv, "field 'descIV'");
    }

    @Override
    public void unbind(T target) {
        target.titleTV = null;
        target.ascIV = null;
        target.descIV = null;
    }
}
