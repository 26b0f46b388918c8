/*
 * Binds the five view fields of LiveOnlineFragment from its inflated layout and clears them again.
 * bind looks each view up by id and casts it into the matching field; unbind sets the same five
 * fields back to null.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class LiveOnlineFragment$$ViewBinder<T extends LiveOnlineFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is a required one, so the layout must contain every id listed here. The quoted
   * field name is the description handed to both the lookup and the cast for that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_switch_ib, "field 'switchIB'");
    target.switchIB = finder.castView(view, R.id.live_switch_ib, "field 'switchIB'");
    view = finder.findRequiredView(source, R.id.live_lv, "field 'liveLv'");
    target.liveLv = finder.castView(view, R.id.live_lv, "field 'liveLv'");
    view = finder.findRequiredView(source, R.id.live_index_ll, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.live_index_ll, "field 'indexLayout'");
    view = finder.findRequiredView(source, R.id.live_currentItemIndex_tv, "field 'currentItemIndexTv'");
    target.currentItemIndexTv = finder.castView(view, R.id.live_currentItemIndex_tv, "field 'currentItemIndexTv'");
    view = finder.findRequiredView(source, R.id.live_totalNumber_tv, "field 'totalNumberTv'");
    target.totalNumberTv = finder.castView(view, R.id.live_totalNumber_tv, "field 'totalNumberTv'");
  }

  /**
   * Only the fragment's references are dropped; the views themselves are not touched, so bind can
   * fill the fields again for a new view.
   */
  @Override public void unbind(T target) {
    target.switchIB = null;
    target.liveLv = null;
    target.indexLayout = null;
    target.currentItemIndexTv = null;
    target.totalNumberTv = null;
  }
}
