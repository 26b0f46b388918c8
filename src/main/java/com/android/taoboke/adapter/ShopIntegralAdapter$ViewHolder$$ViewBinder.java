/*
 * Connects each field of ShopIntegralAdapter.ViewHolder to its view in an inflated list row, and
 * later disconnects them. ButterKnife.bind, called from the holder's constructor, finds this class
 * by its name and calls bind. bind looks up each id under the source view, and findRequiredView
 * throws if an id is missing. castView then converts the view to the field's declared type. unbind
 * sets the same eleven fields to null so the holder no longer refers to the row's views.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ShopIntegralAdapter$ViewHolder$$ViewBinder<T extends ShopIntegralAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast into the typed field. The quoted description names the field
   * in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for every lookup; only the typed field keeps the
    // reference.
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.reference_price, "field 'referencePrice'");
    target.referencePrice = finder.castView(view, R.id.reference_price, "field 'referencePrice'");
    view = finder.findRequiredView(source, R.id.schedule_pb, "field 'schedulePb'");
    target.schedulePb = finder.castView(view, R.id.schedule_pb, "field 'schedulePb'");
    view = finder.findRequiredView(source, R.id.schedule_tv, "field 'scheduleTv'");
    target.scheduleTv = finder.castView(view, R.id.schedule_tv, "field 'scheduleTv'");
    view = finder.findRequiredView(source, R.id.total_integral_tv, "field 'totalIntegralTv'");
    target.totalIntegralTv = finder.castView(view, R.id.total_integral_tv, "field 'totalIntegralTv'");
    view = finder.findRequiredView(source, R.id.join_tv, "field 'joinTv'");
    target.joinTv = finder.castView(view, R.id.join_tv, "field 'joinTv'");
    view = finder.findRequiredView(source, R.id.award_iv, "field 'awardIv'");
    target.awardIv = finder.castView(view, R.id.award_iv, "field 'awardIv'");
    view = finder.findRequiredView(source, R.id.total_integral_tip_tv, "field 'totalIntegralTipTv'");
    target.totalIntegralTipTv = finder.castView(view, R.id.total_integral_tip_tv, "field 'totalIntegralTipTv'");
    view = finder.findRequiredView(source, R.id.integral_tip_tv, "field 'integralTipTv'");
    target.integralTipTv = finder.castView(view, R.id.integral_tip_tv, "field 'integralTipTv'");
  }

  /**
   * Clears every field assigned in bind. No ids are consulted, so it only touches the holder.
   */
  @Override public void unbind(T target) {
    target.pictureIv = null;
    target.nameTv = null;
    target.integralTv = null;
    target.referencePrice = null;
    target.schedulePb = null;
    target.scheduleTv = null;
    target.totalIntegralTv = null;
    target.joinTv = null;
    target.awardIv = null;
    target.totalIntegralTipTv = null;
    target.integralTipTv = null;
  }
}
