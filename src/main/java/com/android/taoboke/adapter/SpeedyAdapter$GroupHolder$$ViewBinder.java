/*
 * Looks up the four views of a group row by id and assigns them to a GroupHolder's arrowIv,
 * titleTv, playIv and playTimeTv fields, then nulls all four on unbind. Each lookup goes through
 * findRequiredView, so a group layout missing any of these ids fails at binding time rather than
 * leaving a null field that would crash later in getGroupView.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class SpeedyAdapter$GroupHolder$$ViewBinder<T extends SpeedyAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv'");
    target.playIv = finder.castView(view, R.id.play_iv, "field 'playIv'");
    view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.arrowIv = null;
    target.titleTv = null;
    target.playIv = null;
    target.playTimeTv = null;
  }
}
