/*
 * Binds a SortView's four sort-item fields. bind looks up each required id in the source and casts
 * the view into the matching field. unbind sets those fields back to null. ButterKnife's
 * findRequiredView throws when an id is absent, so a layout missing any of these ids fails
 * binding.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class SortView$$ViewBinder<T extends SortView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_sort_view, "field 'saleSortView'");
    target.saleSortView = finder.castView(view, R.id.sale_sort_view, "field 'saleSortView'");
    view = finder.findRequiredView(source, R.id.popularity_sort_view, "field 'popularitySortView'");
    target.popularitySortView = finder.castView(view, R.id.popularity_sort_view, "field 'popularitySortView'");
    view = finder.findRequiredView(source, R.id.newest_sort_view, "field 'newestSortView'");
    target.newestSortView = finder.castView(view, R.id.newest_sort_view, "field 'newestSortView'");
    view = finder.findRequiredView(source, R.id.price_sort_view, "field 'priceSortView'");
    target.priceSortView = finder.castView(view, R.id.price_sort_view, "field 'priceSortView'");
  }

  /**
   * Dropping the four references means the target no longer holds the inflated child views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.saleSortView = null;
    target.popularitySortView = null;
    target.newestSortView = null;
    target.priceSortView = null;
  }
}
