/*
 * Wires a TopAdapter row's views into its ViewHolder, mapping title_tv to titleTv, play_iv to the
 * field named imageView and play_time_tv to playTimeTv, and nulls all three on unbind. The lookups
 * are required, so a row layout lacking any of these ids fails at bind time.
 */
package com.android.taoboke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class TopAdapter$ViewHolder$$ViewBinder<T extends TopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.play_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.play_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.play_time_tv, "field 'playTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.imageView = null;
    target.playTimeTv = null;
  }
}
