/*
 * Connects the eleven views of a live list row to the fields of LiveAdapter.ViewHolder and
 * releases them again. bind finds each view by id with findRequiredView, which raises an error
 * naming the field if the layout lacks that id. castView then assigns the view with the field's
 * declared type. unbind sets the same eleven fields back to null.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.StateButton;

public class LiveAdapter$ViewHolder$$ViewBinder<T extends LiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // normalLayout and bottomLayout are the two row forms that LiveAdapter toggles. Both ids must
    // exist in the layout even though only one is shown at a time, since every lookup here is
    // required.
    view = finder.findRequiredView(source, R.id.normal_layout, "field 'normalLayout'");
    target.normalLayout = finder.castView(view, R.id.normal_layout, "field 'normalLayout'");
    view = finder.findRequiredView(source, R.id.bottom_picture_iv, "field 'bottomPictureIv'");
    target.bottomPictureIv = finder.castView(view, R.id.bottom_picture_iv, "field 'bottomPictureIv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.way_tv, "field 'wayTv'");
    target.wayTv = finder.castView(view, R.id.way_tv, "field 'wayTv'");
    view = finder.findRequiredView(source, R.id.bottom_desc_tv, "field 'bottomDescTv'");
    target.bottomDescTv = finder.castView(view, R.id.bottom_desc_tv, "field 'bottomDescTv'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // The view with seckill_btn must be a StateButton, or castView fails for this field.
    view = finder.findRequiredView(source, R.id.seckill_btn, "field 'seckillBtn'");
    target.seckillBtn = finder.castView(view, R.id.seckill_btn, "field 'seckillBtn'");
  }

  /**
   * The list of cleared fields mirrors bind, so a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.descTv = null;
    target.nameTv = null;
    target.normalLayout = null;
    target.bottomPictureIv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
    target.wayTv = null;
    target.bottomDescTv = null;
    target.bottomLayout = null;
    target.seckillBtn = null;
  }
}
