/*
 * Looks up the six views of a friend list row inside the source and stores them on
 * MyBuddyNewAdapter's holder. castView gives each view its field's declared type, so presentedTV
 * becomes an ImageView. unbind sets every field to null. findRequiredView fails, naming the quoted
 * field, when an id is missing from the inflated row, so each id must exist in the row layout.
 */
package com.android.taoboke.adapter;

import android.view.View;

import com.android.taoboke.R;

public class MyBuddyNewAdapter$ViewHolder$$ViewBinder<T extends com.android.taoboke.adapter.MyBuddyNewAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_img_iv, "field 'imageIV'");
        target.imageIV = finder.castView(view, R.id.item_myBuddyNew_img_iv, "field 'imageIV'");
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_name_tv, "field 'nameTV'");
        target.nameTV = finder.castView(view, R.id.item_myBuddyNew_name_tv, "field 'nameTV'");
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_appellation_tv, "field 'appellationTv'");
        target.appellationTv = finder.castView(view, R.id.item_myBuddyNew_appellation_tv, "field 'appellationTv'");
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_contribute_tv, "field 'contributeTV'");
        target.contributeTV = finder.castView(view, R.id.item_myBuddyNew_contribute_tv, "field 'contributeTV'");
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_claim_iv, "field 'claimIV'");
        target.claimIV = finder.castView(view, R.id.item_myBuddyNew_claim_iv, "field 'claimIV'");
        view = finder.findRequiredView(source, R.id.item_myBuddyNew_presented_iv, "field 'presentedTV'");
        target.presentedTV = finder.castView(view, R.id.item_myBuddyNew_presented_iv, "field 'presentedTV'");
    }

    /**
     * Sets every field from bind to null, releasing the row's views; the holder must not be used
     * afterwards.
     */
    @Override public void unbind(T target) {
        target.imageIV = null;
        target.nameTV = null;
        target.appellationTv = null;
        target.contributeTV = null;
        target.claimIV = null;
        target.presentedTV = null;
    }
}
