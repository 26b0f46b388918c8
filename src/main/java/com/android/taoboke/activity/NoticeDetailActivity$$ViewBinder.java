/*
 * Binds the title, time and content text views of NoticeDetailActivity to their layout ids with
 * ButterKnife, which throws if an id is missing or has the wrong view type. unbind nulls the three
 * fields so the activity drops its view references.
 */
package com.android.taoboke.activity;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleTV = finder.castView(finder.findRequiredView(source, R.id.notice_detail_title_tv, "field 'titleTV'"), R.id.notice_detail_title_tv, "field 'titleTV'");
    target.timeTV = finder.castView(finder.findRequiredView(source, R.id.notice_detail_time_tv, "field 'timeTV'"), R.id.notice_detail_time_tv, "field 'timeTV'");
    target.contentTV = finder.castView(finder.findRequiredView(source, R.id.notice_detail_content_tv, "field 'contentTV'"), R.id.notice_detail_content_tv, "field 'contentTV'");
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.timeTV = null;
    target.contentTV = null;
  }
}
