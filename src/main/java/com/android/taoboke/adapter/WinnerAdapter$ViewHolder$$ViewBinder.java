/*
 * Attaches the four views of a winner row to a WinnerAdapter ViewHolder: picture_iv to pictureIv,
 * name_tv to nameTv, sub_tv to subTv and time_tv to timeTv. Each lookup is required, so a missing
 * id fails during binding. Unbind drops all four references so the holder no longer points at the
 * row's views.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class WinnerAdapter$ViewHolder$$ViewBinder<T extends WinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_iv, "field 'pictureIv'");
    target.pictureIv = finder.castView(view, R.id.picture_iv, "field 'pictureIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sub_tv, "field 'subTv'");
    target.subTv = finder.castView(view, R.id.sub_tv, "field 'subTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  @Override
  public void unbind(T target) {
    target.pictureIv = null;
    target.nameTv = null;
    target.subTv = null;
    target.timeTv = null;
  }
}
