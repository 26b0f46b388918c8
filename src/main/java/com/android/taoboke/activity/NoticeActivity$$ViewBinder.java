/*
 * Binds NoticeActivity's listView field to the notice_lv view through ButterKnife, throwing if
 * that id is missing, and nulls the field again on unbind.
 */
package com.android.taoboke.activity;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.notice_lv, "field 'listView'"), R.id.notice_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
