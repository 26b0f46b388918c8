/*
 * Binds the nine views of one review row to a ReviewAdapter.ViewHolder, and clears them again.
 * bind finds each view in source by id through the Finder, casts it to the field's type and stores
 * it on target. unbind sets the nine fields back to null. It is reached through ButterKnife.bind
 * in the holder's constructor.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ReviewAdapter$ViewHolder$$ViewBinder<T extends ReviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * A missing id or a view of the wrong type makes the lookup or the cast fail with the quoted
     * field description, so the row layout must carry all nine ids. The banner layout is bound
     * last, though the holder declares it second; the order does not matter because each field is
     * set on its own.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
        target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
        view = finder.findRequiredView(source, R.id.sec_iv, "field 'secIv'");
        target.secIv = finder.castView(view, R.id.sec_iv, "field 'secIv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
        target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
        view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
        target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
        view = finder.findRequiredView(source, R.id.mount_tv, "field 'mountTv'");
        target.mountTv = finder.castView(view, R.id.mount_tv, "field 'mountTv'");
        view = finder.findRequiredView(source, R.id.sec_layout, "field 'secLayout'");
        target.secLayout = finder.castView(view, R.id.sec_layout, "field 'secLayout'");
    }

    /**
     * After this every field is null, so getView cannot use the holder again.
     */
    @Override
    public void unbind(T target) {
        target.pictureIv = null;
        target.secIv = null;
        target.priceTv = null;
        target.originalPriceTv = null;
        target.statusTv = null;
        target.nameTv = null;
        target.descTv = null;
        target.mountTv = null;
        target.secLayout = null;
    }
}
