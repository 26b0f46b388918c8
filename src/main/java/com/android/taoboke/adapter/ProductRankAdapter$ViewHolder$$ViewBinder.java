/*
 * Binds the thirteen views of one product-rank row to the fields of a
 * ProductRankAdapter.ViewHolder, and clears them again. bind finds each view in source by its id
 * through the Finder, casts it to the declared type of the matching field and stores it on target.
 * unbind sets the same thirteen fields back to null. ButterKnife.bind in the holder's constructor
 * reaches this binder, so every field is filled before getView reads it.
 */
package com.android.taoboke.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.taoboke.R;

public class ProductRankAdapter$ViewHolder$$ViewBinder<T extends ProductRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted field description when source lacks an id. castView
     * fails when the view is not of the field's type. So a row layout that is missing any of these
     * ids, or gives one a different type, cannot produce a holder at all.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // One local is reused for every lookup, and each field is assigned from it before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.item_productRank_goodsPic_IV, "field 'goodsPicIV'");
        target.goodsPicIV = finder.castView(view, R.id.item_productRank_goodsPic_IV, "field 'goodsPicIV'");
        view = finder.findRequiredView(source, R.id.item_productRank_video_IV, "field 'videoIV'");
        target.videoIV = finder.castView(view, R.id.item_productRank_video_IV, "field 'videoIV'");
        view = finder.findRequiredView(source, R.id.item_productRank_activityIcon_IV, "field 'activityIconIV'");
        target.activityIconIV = finder.castView(view, R.id.item_productRank_activityIcon_IV, "field 'activityIconIV'");
        view = finder.findRequiredView(source, R.id.item_productRank_goodsName_TV, "field 'goodsNameTV'");
        target.goodsNameTV = finder.castView(view, R.id.item_productRank_goodsName_TV, "field 'goodsNameTV'");
        // The original-price container is bound apart from its text so that getView can hide the
        // whole block when a product has no price.
        view = finder.findRequiredView(source, R.id.item_productRank_originalPrice_layout, "field 'originalPriceLayout'");
        target.originalPriceLayout = finder.castView(view, R.id.item_productRank_originalPrice_layout, "field 'originalPriceLayout'");
        view = finder.findRequiredView(source, R.id.item_productRank_originalPrice_TV, "field 'originalPriceTV'");
        target.originalPriceTV = finder.castView(view, R.id.item_productRank_originalPrice_TV, "field 'originalPriceTV'");
        view = finder.findRequiredView(source, R.id.item_productRank_couponPrice_TV, "field 'couponPriceTV'");
        target.couponPriceTV = finder.castView(view, R.id.item_productRank_couponPrice_TV, "field 'couponPriceTV'");
        view = finder.findRequiredView(source, R.id.item_productRank_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
        target.priceAfterCouponTV = finder.castView(view, R.id.item_productRank_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
        view = finder.findRequiredView(source, R.id.item_productRank_priceAfterCouponName_TV, "field 'priceAfterCouponNameTV'");
        target.priceAfterCouponNameTV = finder.castView(view, R.id.item_productRank_priceAfterCouponName_TV, "field 'priceAfterCouponNameTV'");
        view = finder.findRequiredView(source, R.id.item_productRank_reward_TV, "field 'rewardTV'");
        target.rewardTV = finder.castView(view, R.id.item_productRank_reward_TV, "field 'rewardTV'");
        view = finder.findRequiredView(source, R.id.item_productRank_rewardTitle_TV, "field 'rewardTitleTV'");
        target.rewardTitleTV = finder.castView(view, R.id.item_productRank_rewardTitle_TV, "field 'rewardTitleTV'");
        // The rank image and the rank text come from two different ids. getView fills the image
        // from the list position and the text from the bean's index.
        view = finder.findRequiredView(source, R.id.item_productRank_no_iv, "field 'rankNoIV'");
        target.rankNoIV = finder.castView(view, R.id.item_productRank_no_iv, "field 'rankNoIV'");
        view = finder.findRequiredView(source, R.id.item_productRank_no_tv, "field 'rankNoTV'");
        target.rankNoTV = finder.castView(view, R.id.item_productRank_no_tv, "field 'rankNoTV'");
    }

    /**
     * Drops the holder's references to the row's views. After this every field is null, so getView
     * cannot use the holder again.
     */
    @Override
    public void unbind(T target) {
        target.goodsPicIV = null;
        target.videoIV = null;
        target.activityIconIV = null;
        target.goodsNameTV = null;
        target.originalPriceLayout = null;
        target.originalPriceTV = null;
        target.couponPriceTV = null;
        target.priceAfterCouponTV = null;
        target.priceAfterCouponNameTV = null;
        target.rewardTV = null;
        target.rewardTitleTV = null;
        target.rankNoIV = null;
        target.rankNoTV = null;
    }
}
