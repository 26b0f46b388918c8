/*
 * Wires SuperSearchFragment's views from a root view. bind looks up the search input and the
 * introduce label by id and stores them in the target's fields, then routes clicks on the label
 * and on the submit area to the target's single onClick; unbind clears the two fields.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;
import com.bravafen.library.widget.ClearEditText;

public class SuperSearchFragment$$ViewBinder<T extends SuperSearchFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView fails when the view found is not a ClearEditText.
        target.editText = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_super_text_et, "field 'editText'"), R.id.search_super_text_et, "field 'editText'");
        View view = (View) finder.findRequiredView(source, R.id.search_super_introduce_tv, "field 'introduceTV' and method 'onClick'");
        target.introduceTV = (TextView) finder.castView(view, R.id.search_super_introduce_tv, "field 'introduceTV'");
        // Both click listeners are ButterKnife debouncing listeners, so a repeat click that
        // arrives before the first has been handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.search_super_submit_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.editText = null;
        target.introduceTV = null;
    }
}
