/*
 * Binds the four views VideoActivity uses by id: the video view, the loading progress bar, the
 * back icon and the full-screen toggle icon. Binding fails with the field name when a view is
 * missing. Unbind sets all four fields back to null.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.videoView_back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.videoView_back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.videoView_fix_iv, "field 'fixIv'");
    target.fixIv = finder.castView(view, R.id.videoView_fix_iv, "field 'fixIv'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
    target.progressBar = null;
    target.backIv = null;
    target.fixIv = null;
  }
}
