/*
 * Looks up each of the nine views a live-online list row needs inside the source passed in, and
 * stores each one on the holder cast to that field's declared type; unbind clears the same fields.
 * ButterKnife.bind(this, view) in the holder's constructor reaches bind, so every field is set
 * before that constructor reads the name view's colors. findRequiredView fails when an id is
 * absent from the inflated row, and the quoted field name appears in the failure message, so every
 * id used here must exist in that row layout.
 */
package com.android.taoboke.adapter;

import android.view.View;

import com.android.taoboke.R;

public class LiveOnLineAdapter$ViewHolder$$ViewBinder<T extends com.android.taoboke.adapter.LiveOnLineAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The quoted string beside each id only names the field in a failure message. If a field is
     * renamed or retyped in ViewHolder, both its lookup and its cast must change with it, because
     * castView assigns to the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_liveOnline_time_tv, "field 'timeTV'");
        target.timeTV = finder.castView(view, R.id.item_liveOnline_time_tv, "field 'timeTV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_publisherImg_iv, "field 'publisherImgIV'");
        target.publisherImgIV = finder.castView(view, R.id.item_liveOnline_publisherImg_iv, "field 'publisherImgIV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_publisherName_tv, "field 'publisherNameTV'");
        target.publisherNameTV = finder.castView(view, R.id.item_liveOnline_publisherName_tv, "field 'publisherNameTV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_hb_rl, "field 'hbLayout'");
        target.hbLayout = finder.castView(view, R.id.item_liveOnline_hb_rl, "field 'hbLayout'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_hb_sign_tv, "field 'hbSignTV'");
        target.hbSignTV = finder.castView(view, R.id.item_liveOnline_hb_sign_tv, "field 'hbSignTV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_hb_title_tv, "field 'hbTitleTV'");
        target.hbTitleTV = finder.castView(view, R.id.item_liveOnline_hb_title_tv, "field 'hbTitleTV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_hb_subTitle_tv, "field 'hbSubTitleTV'");
        target.hbSubTitleTV = finder.castView(view, R.id.item_liveOnline_hb_subTitle_tv, "field 'hbSubTitleTV'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_msg_ll, "field 'msgLayout'");
        target.msgLayout = finder.castView(view, R.id.item_liveOnline_msg_ll, "field 'msgLayout'");
        view = finder.findRequiredView(source, R.id.item_liveOnline_msgContent_rl, "field 'msgContentLayout'");
        target.msgContentLayout = finder.castView(view, R.id.item_liveOnline_msgContent_rl, "field 'msgContentLayout'");
    }

    /**
     * Sets to null every field that bind filled, which drops the holder's references to the row's
     * views; the holder must not be used to fill a row after this.
     */
    @Override public void unbind(T target) {
        target.timeTV = null;
        target.publisherImgIV = null;
        target.publisherNameTV = null;
        target.hbLayout = null;
        target.hbSignTV = null;
        target.hbTitleTV = null;
        target.hbSubTitleTV = null;
        target.msgLayout = null;
        target.msgContentLayout = null;
    }
}
