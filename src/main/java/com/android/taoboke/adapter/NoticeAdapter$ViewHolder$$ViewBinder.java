/*
 * Looks up a notice row's title and time views inside the source and stores them, cast, on
 * NoticeAdapter's holder; unbind sets both back to null. A missing id makes findRequiredView fail,
 * naming the quoted field.
 */
package com.android.taoboke.adapter;

import android.view.View;

import com.android.taoboke.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends com.android.taoboke.adapter.NoticeAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.notice_item_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.notice_item_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.notice_item_time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.notice_item_time_tv, "field 'timeTv'");
    }

    /**
     * Clears both fields; the holder must not fill a row afterwards.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.timeTv = null;
    }
}
