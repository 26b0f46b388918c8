/*
 * Wires the product detail screen's views into the activity's fields and sends taps on four views
 * to the activity's single onClick. bind looks up each view by resource id in source through
 * finder, casts it to the field's type and assigns it, filling thirteen fields. The two share
 * buttons, the buy button and the apply layout also get a DebouncingOnClickListener that calls
 * target.onClick with the tapped view, so the activity's switch on view id picks the action.
 * unbind nulls the same thirteen fields.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.taoboke.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field; ButterKnife puts it in the error it raises when
        // source has no view with this id or the view cannot be cast to the field's type.
        target.goodsPicIV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_goodsPic_IV, "field 'goodsPicIV'"), R.id.product_detail_goodsPic_IV, "field 'goodsPicIV'");//竟然拿到了类的字段名"goodsPicIV"
        target.videoIV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_video_IV, "field 'videoIV'"), R.id.product_detail_video_IV, "field 'videoIV'");
        target.activityIconIV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_activityIcon_IV, "field 'activityIconIV'"), R.id.product_detail_activityIcon_IV, "field 'activityIconIV'");
        target.goodsNameTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_goodsName_TV, "field 'goodsNameTV'"), R.id.product_detail_goodsName_TV, "field 'goodsNameTV'");
        target.originalPriceTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_originalPrice_TV, "field 'originalPriceTV'"), R.id.product_detail_originalPrice_TV, "field 'originalPriceTV'");
        target.priceAfterCouponTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_priceAfterCoupon_TV, "field 'priceAfterCouponTV'"), R.id.product_detail_priceAfterCoupon_TV, "field 'priceAfterCouponTV'");
        target.saleTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_sale_tv, "field 'saleTV'"), R.id.product_detail_sale_tv, "field 'saleTV'");
        target.rewardTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_reward_TV, "field 'rewardTV'"), R.id.product_detail_reward_TV, "field 'rewardTV'");
        target.couponPriceTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_couponPrice_TV, "field 'couponPriceTV'"), R.id.product_detail_couponPrice_TV, "field 'couponPriceTV'");
        target.descTV = finder.castView((View) finder.findRequiredView(source, R.id.product_detail_desc_tv, "field 'descTV'"), R.id.product_detail_desc_tv, "field 'descTV'");
        // The lookup is kept in a local so the one view both fills the field and receives the
        // listener, which is why the description names both the field and the method.
        View friendView = (View) finder.findRequiredView(source, R.id.product_detail_shareToFriend_btn, "field 'shareToFrindBtn' and method 'onClick'");
        target.shareToFrindBtn = finder.castView(friendView, R.id.product_detail_shareToFriend_btn, "field 'shareToFrindBtn'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being let through, so rapid taps do not run onClick twice.
        friendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View circleView = (View) finder.findRequiredView(source, R.id.product_detail_shareToCircle_btn, "field 'shareToCircleBtn' and method 'onClick'");
        target.shareToCircleBtn = finder.castView(circleView, R.id.product_detail_shareToCircle_btn, "field 'shareToCircleBtn'");
        circleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View buyView = (View) finder.findRequiredView(source, R.id.product_detail_buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(buyView, R.id.product_detail_buy_btn, "field 'buyBtn'");
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The apply layout is bound only for its click and has no field, so unbind has nothing to
        // clear for it.
        View view = (View) finder.findRequiredView(source, R.id.product_detail_apply_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the activity's references to the views; the click
        // listeners set in bind stay on the views.
        target.goodsPicIV = null;
        target.videoIV = null;
        target.activityIconIV = null;
        target.goodsNameTV = null;
        target.originalPriceTV = null;
        target.priceAfterCouponTV = null;
        target.saleTV = null;
        target.rewardTV = null;
        target.couponPriceTV = null;
        target.descTV = null;
        target.shareToFrindBtn = null;
        target.shareToCircleBtn = null;
        target.buyBtn = null;
    }
}
