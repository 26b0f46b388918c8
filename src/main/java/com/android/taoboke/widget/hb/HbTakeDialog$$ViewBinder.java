/*
 * Wires HbTakeDialog's views from its layout by id. bind looks up each required view, casts it
 * into the matching dialog field, and attaches click listeners that all route to the dialog's
 * single onClick, which tells them apart by view id. The close button gets a listener but no
 * field. unbind nulls the six fields and leaves the listeners on the views.
 */
package com.android.taoboke.widget.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class HbTakeDialog$$ViewBinder<T extends com.android.taoboke.widget.hb.HbTakeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error message.
    target.publisherImgIV = finder.castView((View) finder.findRequiredView(source, R.id.dialog_hbTake_publisherImg_iv, "field 'publisherImgIV'"), R.id.dialog_hbTake_publisherImg_iv, "field 'publisherImgIV'");
    target.publisherNameTV = finder.castView((View) finder.findRequiredView(source, R.id.dialog_hbTake_publisherName_tv, "field 'publisherNameTV'"), R.id.dialog_hbTake_publisherName_tv, "field 'publisherNameTV'");
    target.typeTV = finder.castView((View) finder.findRequiredView(source, R.id.dialog_hbTake_type_tv, "field 'typeTV'"), R.id.dialog_hbTake_type_tv, "field 'typeTV'");
    target.titleTV = finder.castView((View) finder.findRequiredView(source, R.id.dialog_hbTake_title_tv, "field 'titleTV'"), R.id.dialog_hbTake_title_tv, "field 'titleTV'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.dialog_hbTake_action_iv, "field 'actionIV' and method 'onClick'");
    target.actionIV = finder.castView(view, R.id.dialog_hbTake_action_iv, "field 'actionIV'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dialog_hbTake_detail_layout, "field 'detailLayout' and method 'onClick'");
    target.detailLayout = finder.castView(view, R.id.dialog_hbTake_detail_layout, "field 'detailLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Only a click listener is needed here, so the view is looked up but stored in no field.
    view = (View) finder.findRequiredView(source, R.id.dialog_hbTake_close_iv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.publisherImgIV = null;
    target.publisherNameTV = null;
    target.typeTV = null;
    target.titleTV = null;
    target.actionIV = null;
    target.detailLayout = null;
  }
}
