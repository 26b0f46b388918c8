/*
 * Binds the icon and title views of the category cell holder by id and clears them on unbind; it
 * is called through ButterKnife.bind in the holder's constructor.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

// Generated code from Butter Knife. Do not modify!
public class IndexCategoryAdapter$ViewHolder$$ViewBinder<T extends IndexCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, fails here with the field's name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_index_category_iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.item_index_category_iv, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.item_index_category_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.item_index_category_title, "field 'titleTV'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleTV = null;
  }
}
