/*
 * Fills the eight view fields of a ForeshowAdapter.ViewHolder from a row and clears them again.
 * bind looks each view up by resource id with the ButterKnife Finder and casts it to the field
 * type, including the custom CountDownView. unbind sets every field back to null.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.CountDownView;

public class ForeshowAdapter$ViewHolder$$ViewBinder<T extends ForeshowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the row, and that failure is labelled with
        // the quoted field name. castView reports a wrong view type under the same label.
        view = finder.findRequiredView(source, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
        target.goodsImgIv = (ImageView) finder.castView(view, R.id.item_foreshow_goods_iv, "field 'goodsImgIv'");
        view = finder.findRequiredView(source, R.id.item_foreshow_video_iv, "field 'videoPlayIV'");
        target.videoPlayIV = (ImageView) finder.castView(view, R.id.item_foreshow_video_iv, "field 'videoPlayIV'");
        view = finder.findRequiredView(source, R.id.item_foreshow_title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.item_foreshow_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
        target.originalPriceTv = (TextView) finder.castView(view, R.id.item_foreshow_original_price_tv, "field 'originalPriceTv'");
        view = finder.findRequiredView(source, R.id.item_foreshow_price_tv, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.item_foreshow_price_tv, "field 'priceTv'");
        // The countdown field must be a CountDownView in the layout, since the cast is to that
        // widget type.
        view = finder.findRequiredView(source, R.id.item_foreshow_countDownView, "field 'countDownView'");
        target.countDownView = (CountDownView) finder.castView(view, R.id.item_foreshow_countDownView, "field 'countDownView'");
        view = finder.findRequiredView(source, R.id.item_foreshow_state_tv, "field 'stateTv'");
        target.stateTv = (TextView) finder.castView(view, R.id.item_foreshow_state_tv, "field 'stateTv'");
        view = finder.findRequiredView(source, R.id.item_foreshow_guideContent_tv, "field 'guideContentTV'");
        target.guideContentTV = (TextView) finder.castView(view, R.id.item_foreshow_guideContent_tv, "field 'guideContentTV'");
    }

    @Override public void unbind(T target) {
        // Nulls the same fields bind set, so the holder stops referring to the row's views.
        target.goodsImgIv = null;
        target.videoPlayIV = null;
        target.titleTv = null;
        target.originalPriceTv = null;
        target.priceTv = null;
        target.countDownView = null;
        target.stateTv = null;
        target.guideContentTV = null;
    }
}
