/*
 * Binds ForeshowNewFragment's pull-to-refresh list and no-data label by id into its fields,
 * failing with the quoted description if either view is missing or has the wrong type; unbind
 * nulls both fields again.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ForeshowNewFragment$$ViewBinder<T extends ForeshowNewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.foreshowLv = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.foreshow_new_lv, "field 'foreshowLv'"), R.id.foreshow_new_lv, "field 'foreshowLv'");
        target.noDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields stay null until bind runs again on a new view.
        target.foreshowLv = null;
        target.noDataTv = null;
    }
}
