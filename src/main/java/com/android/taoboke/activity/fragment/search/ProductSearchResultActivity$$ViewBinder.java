/*
 * Connects the search result screen's list, index layout and its two counters to a
 * ProductSearchResultActivity. bind finds each required view by id in the source and casts it into
 * the target's field, using the quoted field name in the message if lookup or cast fails. unbind
 * resets all four fields to null.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

public class ProductSearchResultActivity$$ViewBinder<T extends ProductSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_searchResult_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.product_searchResult_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.product_searchResult_index_ll, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.product_searchResult_index_ll, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.product_searchResult_currentItemIndex_tv, "field 'currentItemIndexTv'");
    target.currentItemIndexTv = finder.castView(view, R.id.product_searchResult_currentItemIndex_tv, "field 'currentItemIndexTv'");
    view = finder.findRequiredView(source, R.id.product_searchResult_totalNumber_tv, "field 'totalNumberTv'");
    target.totalNumberTv = finder.castView(view, R.id.product_searchResult_totalNumber_tv, "field 'totalNumberTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind assigned them; every field set in bind must be
    // nulled here too, or it keeps referring to the old views.
    target.listView = null;
    target.indexLayout = null;
    target.currentItemIndexTv = null;
    target.totalNumberTv = null;
  }
}
