/*
 * Renders one row per ProductBean: image, name, original and after-coupon prices, coupon value and
 * reward, plus a video icon when the product has a video URL. Each row keeps its views in a
 * ViewHolder stored in the view tag. ShoppingCartListAdapter creates one of these adapters inside
 * each shop row. Because rows are recycled, every optional text, size and visibility is set on
 * each bind, including the empty or fallback case.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;

/**
 * 淘宝商品
 */
public class ShoppingCartGoodsAdapter extends BaseAbsAdapter<ProductBean> {
    public ShoppingCartGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 可重用 ViewHolder
        ViewHolder holder;
        // Fresh rows are inflated, given a holder and scaled once by AutoUtils; recycled rows just
        // read the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shopping_cart_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductBean item = getItem(position);
        // For a null item no binding is done and the view is returned as it is.
        if (item != null) {
            final String videoUrl = item.getVideo_url();
            // All prices are boxed Double and may be null, so each one is checked before it is
            // shown.
            final Double couponPrice = item.getPrice_coupons();
            final Double price = item.getPrice();
            Double priceAfterCoupons = item.getPrice_after_coupons();
            Double reward = item.getReward();

            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext)
                        .load(item.getPic())
                        .placeholder(R.mipmap.allmorentu)
                        .into(holder.goodsPicIV);
            }

            holder.goodsNameTV.setText(item.getProduct_name());

            // A null price clears the text so a recycled row does not keep the previous product's
            // value.
            if (price != null) {
                holder.originalPriceTV.setText("" + price);
            } else {
                holder.originalPriceTV.setText("");
            }

            if (priceAfterCoupons != null) {
                holder.priceAfterCouponTV.setText("" + priceAfterCoupons + "");
            } else {
                holder.priceAfterCouponTV.setText("");
            }


            // The null test comes first so the unboxing in couponPrice == 0 never meets null. With
            // no coupon, a fallback message shows at 12sp; otherwise the value shows at 14sp. Both
            // branches set the size because a recycled row keeps its last size.
            if (couponPrice == null || couponPrice == 0) {
                holder.couponPriceTV.setText("这个商家不给力啊");
                holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                holder.couponPriceTV.setText("" + couponPrice + "");
                holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // Same pattern for the reward: null or 0 shows a fallback message at 12sp, and any
            // other value shows at 14sp.
            if (reward == null || reward == 0) {
                holder.rewardTV.setText("该商家太抠，没有津贴");
                holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // In cents mode the reward only gets a "￥" prefix; the number itself is not
                // converted.
                if (Utils.isCentsConversionEnabled()) {
                    holder.rewardTV.setText("￥" + reward);
                } else {
                    holder.rewardTV.setText("" + reward);
                }
            }

            // The video icon is shown only for a non-empty URL and hidden otherwise, so recycled
            // rows do not keep a stale icon.
            if (!StringUtils.isEmpty(videoUrl)) {
                holder.videoIV.setVisibility(View.VISIBLE);
            } else {
                holder.videoIV.setVisibility(View.GONE);
            }

            // The listener is set even when the icon is hidden, and it checks the captured URL
            // again before calling Utils.playVideo.
            holder.videoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        Utils.playVideo(mContext, videoUrl);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Caches a product row's views; the constructor binds them through ButterKnife and fails if an
     * id is missing.
     */
    static class ViewHolder {
        @Bind(R.id.item_shoppingCartGoods_goodsPic_IV)
        ImageView goodsPicIV;
        @Bind(R.id.item_shoppingCartGoods_video_IV)
        ImageView videoIV;
        @Bind(R.id.item_shoppingCartGoods_goodsName_TV)
        TextView goodsNameTV;
        @Bind(R.id.item_shoppingCartGoods_originalPrice_layout)
        LinearLayout originalPriceLayout;
        @Bind(R.id.item_shoppingCartGoods_originalPrice_TV)
        TextView originalPriceTV;
        @Bind(R.id.item_shoppingCartGoods_couponPrice_TV)
        TextView couponPriceTV;
        @Bind(R.id.item_shoppingCartGoods_priceAfterCoupon_TV)
        TextView priceAfterCouponTV;
        @Bind(R.id.item_shoppingCartGoods_reward_TV)
        TextView rewardTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
