/*
 * Binds a FavorableCategoryAdapter.ViewHolder: bind finds the name text and the line layout by id
 * and casts them, failing under the quoted field label when either is missing or of another type.
 * unbind sets both fields back to null.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class FavorableCategoryAdapter$ViewHolder$$ViewBinder<T extends FavorableCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_category_name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.item_category_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.item_category_line, "field 'lineLayout'");
        target.lineLayout = (LinearLayout) finder.castView(view, R.id.item_category_line, "field 'lineLayout'");
    }

    @Override public void unbind(T target) {
        target.nameTv = null;
        target.lineLayout = null;
    }
}
