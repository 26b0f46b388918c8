/*
 * Connects ItemIndexRankView's four fields to views in its inflated item layout: the rank badge
 * container, the picture, the rank label and the goods-name label. bind finds each required id in
 * the source, failing with the quoted field description if it is absent, and casts it into the
 * field. unbind sets all four back to null.
 */
package com.android.taoboke.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ItemIndexRankView$$ViewBinder<T extends com.android.taoboke.widget.ItemIndexRankView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_indexRank_rank_ll, "field 'indexRankLayout'");
    target.indexRankLayout = finder.castView(view, R.id.item_indexRank_rank_ll, "field 'indexRankLayout'");
    view = (View) finder.findRequiredView(source, R.id.item_indexRank_image, "field 'picIV'");
    target.picIV = finder.castView(view, R.id.item_indexRank_image, "field 'picIV'");
    view = (View) finder.findRequiredView(source, R.id.item_indexRank_rank_tv, "field 'rankTV'");
    target.rankTV = finder.castView(view, R.id.item_indexRank_rank_tv, "field 'rankTV'");
    view = (View) finder.findRequiredView(source, R.id.item_indexRank_goodsName_tv, "field 'goodsNameTV'");
    target.goodsNameTV = finder.castView(view, R.id.item_indexRank_goodsName_tv, "field 'goodsNameTV'");
  }

  @Override
  public void unbind(T target) {
    target.indexRankLayout = null;
    target.picIV = null;
    target.rankTV = null;
    target.goodsNameTV = null;
  }
}
