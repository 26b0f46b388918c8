/*
 * Connects the eleven views of a LiveNewAdapter row to the fields of its ViewHolder and clears
 * them on unbind. Each id is looked up with findRequiredView, so a layout missing any of them
 * fails at bind time with the quoted field name. castView assigns each view with the type declared
 * on the holder field, so the layout's view classes must match those types.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.widget.StateButton;

public class LiveNewAdapter$ViewHolder$$ViewBinder<T extends LiveNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_live_picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.item_live_picture_iv, "field 'pictureIv'");
    // descLayout and infoLayout are the two row forms that LiveNewAdapter switches between. One is
    // a LinearLayout and the other a RelativeLayout.
    view = finder.findRequiredView(source, R.id.item_live_desc_ll, "field 'descLayout'");
    target.descLayout = finder.castView(view, R.id.item_live_desc_ll, "field 'descLayout'");
    view = finder.findRequiredView(source, R.id.item_live_info_ll, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.item_live_info_ll, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.item_live_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_live_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_live_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_live_price_tv, "field 'priceTv'");
    // The disCountPriceTv field takes the view with id item_live_discountPrice_tv.
    view = finder.findRequiredView(source, R.id.item_live_discountPrice_tv, "field 'disCountPriceTv'");
    target.disCountPriceTv = finder.castView(view, R.id.item_live_discountPrice_tv, "field 'disCountPriceTv'");
    view = finder.findRequiredView(source, R.id.item_live_desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.item_live_desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.item_live_kill_btn, "field 'killBtn'");
    target.killBtn = finder.castView(view, R.id.item_live_kill_btn, "field 'killBtn'");
    // The id item_live_play_iv is bound to a RelativeLayout field, so that view must be a
    // RelativeLayout, not an image view.
    view = finder.findRequiredView(source, R.id.item_live_play_iv, "field 'playLayout'");
    target.playLayout = finder.castView(view, R.id.item_live_play_iv, "field 'playLayout'");
    view = finder.findRequiredView(source, R.id.item_live_play_time, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.item_live_play_time, "field 'playTimeTv'");
    view = finder.findRequiredView(source, R.id.item_live_share_im, "field 'shareIv'");
    target.shareIv = finder.castView(view, R.id.item_live_share_im, "field 'shareIv'");
  }

  /**
   * Clears exactly the fields bind assigned; keep both lists in step.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.descLayout = null;
    target.infoLayout = null;
    target.titleTv = null;
    target.priceTv = null;
    target.disCountPriceTv = null;
    target.descTv = null;
    target.killBtn = null;
    target.playLayout = null;
    target.playTimeTv = null;
    target.shareIv = null;
  }
}
