/*
 * Connects the fragment's layout to its fields and click handler. bind looks up each view by id in
 * the source, casts it into the matching field of the target, and attaches listeners that forward
 * clicks to the target's onClick. unbind clears the ten view fields so the target no longer holds
 * the views, so it only makes sense after a bind. Six views route clicks, and three of them have
 * no field.
 */
package com.android.taoboke.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class FavorableFragment$$ViewBinder<T extends FavorableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is missing from the source, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.favorable_lv, "field 'favorableLv'");
    target.favorableLv = finder.castView(view, R.id.favorable_lv, "field 'favorableLv'");
    view = finder.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = finder.castView(view, R.id.clear_tv, "field 'clearTv'");
    // The debouncing listener filters rapid repeat clicks before handing the view to the target's
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottom_layout is forwarded like the others, but the target's onClick switch has no case for
    // its id, so its clicks fall through with no action.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.limit_time_tv, "field 'limitTimeTv'");
    target.limitTimeTv = finder.castView(view, R.id.limit_time_tv, "field 'limitTimeTv'");
    view = finder.findRequiredView(source, R.id.favorable_index_ll, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.favorable_index_ll, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.favorable_currentItemIndex_tv, "field 'currentItemIndexTv'");
    target.currentItemIndexTv = finder.castView(view, R.id.favorable_currentItemIndex_tv, "field 'currentItemIndexTv'");
    view = finder.findRequiredView(source, R.id.favorable_totalNumber_tv, "field 'totalNumberTv'");
    target.totalNumberTv = finder.castView(view, R.id.favorable_totalNumber_tv, "field 'totalNumberTv'");
    view = finder.findRequiredView(source, R.id.favorable_category_lv, "field 'categoryListView'");
    target.categoryListView = finder.castView(view, R.id.favorable_category_lv, "field 'categoryListView'");
    view = finder.findRequiredView(source, R.id.favorable_cms_tip_tv, "field 'cmsTipTv'");
    target.cmsTipTv = finder.castView(view, R.id.favorable_cms_tip_tv, "field 'cmsTipTv'");
    // The close icon has two handlers, so a click runs onClick(View) first and then the
    // no-argument onClick.
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onClick();
      }
    });
    // This view and the next one are looked up only to attach click forwarding, and no field keeps
    // them.
    view = finder.findRequiredView(source, R.id.limit_btn_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_new_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the listeners set in bind stay attached to the views
    // themselves.
    target.favorableLv = null;
    target.clearTv = null;
    target.searchIv = null;
    target.bottomLayout = null;
    target.limitTimeTv = null;
    target.indexLayout = null;
    target.currentItemIndexTv = null;
    target.totalNumberTv = null;
    target.categoryListView = null;
    target.cmsTipTv = null;
  }
}
