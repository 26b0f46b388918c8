/*
 * Looks up the four views of a message list row inside the source and stores them on MsgAdapter's
 * holder, each cast to its field's declared type; unbind sets them back to null. findRequiredView
 * fails, naming the quoted field, when an id is missing from the inflated row, so these ids must
 * match the row layout.
 */
package com.android.taoboke.adapter;

import android.view.View;

import com.android.taoboke.R;

public class MsgAdapter$ViewHolder$$ViewBinder<T extends com.android.taoboke.adapter.MsgAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.msg_type_iv, "field 'msgTypeIv'");
        target.msgTypeIv = finder.castView(view, R.id.msg_type_iv, "field 'msgTypeIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
        target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    }

    /**
     * Sets every field from bind to null; the holder must not fill a row afterwards.
     */
    @Override public void unbind(T target) {
        target.msgTypeIv = null;
        target.titleTv = null;
        target.contentTv = null;
        target.dataTv = null;
    }
}
