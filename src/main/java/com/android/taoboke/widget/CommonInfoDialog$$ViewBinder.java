/*
 * Binds the info dialog's title and message views by id within the given source, failing if either
 * id is missing, and clears both fields on unbind; no listeners are attached.
 */
package com.android.taoboke.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class CommonInfoDialog$$ViewBinder<T extends CommonInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infoDialog_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.infoDialog_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.infoDialog_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.infoDialog_content, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.contentTv = null;
  }
}
