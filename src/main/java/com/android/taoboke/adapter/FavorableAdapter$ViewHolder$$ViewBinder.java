/*
 * Fills the seven view fields of a FavorableAdapter.ViewHolder from an inflated row and clears
 * them again. bind looks each view up by its resource id through the ButterKnife Finder and casts
 * it to the field's type. unbind sets the same fields back to null, so the holder stops referring
 * to the row's views.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class FavorableAdapter$ViewHolder$$ViewBinder<T extends FavorableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and that failure reports
        // the quoted field name. castView reports a type mismatch under the same label.
        view = finder.findRequiredView(source, R.id.item_favorList_picture_iv, "field 'pictureIv'");
        target.pictureIv = (ImageView) finder.castView(view, R.id.item_favorList_picture_iv, "field 'pictureIv'");
        view = finder.findRequiredView(source, R.id.item_favorList_title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.item_favorList_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.item_favorList_price_tv, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.item_favorList_price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.item_favorList_discountPrice_tv, "field 'disCountPriceTv'");
        target.disCountPriceTv = (TextView) finder.castView(view, R.id.item_favorList_discountPrice_tv, "field 'disCountPriceTv'");
        view = finder.findRequiredView(source, R.id.item_favorList_desc_tv, "field 'descTv'");
        target.descTv = (TextView) finder.castView(view, R.id.item_favorList_desc_tv, "field 'descTv'");
        view = finder.findRequiredView(source, R.id.item_favorList_play_iv, "field 'playLayout'");
        // The play field is a RelativeLayout found under the id item_favorList_play_iv, so the
        // layout must hold that type under that id or the cast fails.
        target.playLayout = (RelativeLayout) finder.castView(view, R.id.item_favorList_play_iv, "field 'playLayout'");
        view = finder.findRequiredView(source, R.id.item_favorList_play_time, "field 'playTimeTv'");
        target.playTimeTv = (TextView) finder.castView(view, R.id.item_favorList_play_time, "field 'playTimeTv'");
    }

    @Override public void unbind(T target) {
        // Nulls every field set in bind, in the same order.
        target.pictureIv = null;
        target.titleTv = null;
        target.priceTv = null;
        target.disCountPriceTv = null;
        target.descTv = null;
        target.playLayout = null;
        target.playTimeTv = null;
    }
}
