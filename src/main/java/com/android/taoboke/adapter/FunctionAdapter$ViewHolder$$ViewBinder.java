/*
 * Binds the four views of the function row holder by id and nulls them on unbind, driven by
 * ButterKnife.bind in the holder's constructor.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

// Generated code from Butter Knife. Do not modify!
public class FunctionAdapter$ViewHolder$$ViewBinder<T extends FunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found and then cast to the field's type; a missing id or a wrong view type fails
   * here, with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.function_icon_iv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.function_icon_iv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.function_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.function_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.function_arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.function_arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.function_subTitle_tv, "field 'subTitleTV'");
    target.subTitleTV = finder.castView(view, R.id.function_subTitle_tv, "field 'subTitleTV'");
  }

  /**
   * Clears the same four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.iconIv = null;
    target.titleTv = null;
    target.arrowIv = null;
    target.subTitleTV = null;
  }
}
