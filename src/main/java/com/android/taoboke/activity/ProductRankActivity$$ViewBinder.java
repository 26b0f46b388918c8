/*
 * Finds the required view with id rank_lv in source, casts it and stores it in
 * ProductRankActivity.rankLV; unbind nulls that field.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ProductRankActivity$$ViewBinder<T extends ProductRankActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rankLV = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.rank_lv, "field 'rankLV'"), R.id.rank_lv, "field 'rankLV'");
    }

    @Override
    public void unbind(T target) {
        target.rankLV = null;
    }
}
