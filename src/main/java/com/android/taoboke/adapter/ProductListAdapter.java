/*
 * Fills compact product rows for a list of ProductBean items: picture, name with a leading
 * activity or store icon, original price, coupon value, after-coupon price with a settable label,
 * and reward. getView reuses a recycled row's ViewHolder from the view tag or inflates and tags a
 * new one, then writes every widget from the item at that position. The icon choice and the number
 * of spaces put before the name are worked out together, so the name text starts past the icon.
 * The label set through setPriceAfterCouponName is shared by all rows and used on each later bind.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;

public class ProductListAdapter extends BaseAbsAdapter<ProductBean> {

    private Context context;

    /**
     * Shown before the after-coupon price with a trailing colon; when it is null or empty, rows
     * fall back to "券后：".
     */
    private String priceAfterCouponName;

    public ProductListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductBean item = getItem(position);
        if (item != null) {

            String activityType = item.getActivity_type();
            Integer isTmall = item.getIs_tmall();
            final String videoUrl = item.getVideo_url();

            // A value of -1 marks that no icon has been chosen yet; the icon width is 12 dp
            // converted to pixels and scales the indent.
            int activityIconResId = -1;
            int marginLeft = 0;
            int activityIconWidth = DisplayUtils.dpToPx(context, 12);

            if (Utils.isContextAlive(mContext))
                Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.allmorentu).into(holder.goodsPicIV);

            // Missing coupon or after-coupon values leave the text empty rather than hiding the
            // view.
            holder.couponPriceTV.setText(item.getPrice_coupons() != null ? item.getPrice_coupons() + "元" : "");
            holder.priceAfterCouponTV.setText(item.getPrice_after_coupons() != null ? "￥" + item.getPrice_after_coupons() : "");

            if (Utils.isCentsConversionEnabled()) {
                holder.rewardTitleTV.setText("萝卜返利");
                holder.rewardTV.setText("￥" + item.getReward());
            } else {
                holder.rewardTitleTV.setText("积分");
                holder.rewardTV.setText("" + item.getReward());
            }

            // The whole original-price container is hidden when the price is null.
            if (item.getPrice() != null) {
                holder.originalPriceLayout.setVisibility(View.VISIBLE);
                holder.originalPriceTV.setText("￥" + item.getPrice());
            } else {
                holder.originalPriceLayout.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(priceAfterCouponName)) {
                holder.priceAfterCouponNameTV.setText(priceAfterCouponName + "：");
            } else {
                holder.priceAfterCouponNameTV.setText("券后：");
            }

            if (!StringUtils.isEmpty(activityType)) {
                // The checks are not exclusive: a type containing both "1" and "2" ends with the
                // second icon, because that check runs last.
                if (activityType.contains("1")) {
                    activityIconResId = R.mipmap.logo_hqg;
                }
                if (activityType.contains("2")) {
                    activityIconResId = R.mipmap.logo_jhs;
                }
                // Any non-empty activity type widens the indent, even one that matches neither
                // icon; with a 36 px icon width this gives 36 * 60 / 35 = 61 px under integer
                // division.
                marginLeft = activityIconWidth * 60 / 35;
            }

            // Store icons are used only when no activity icon was chosen; an is_tmall value other
            // than 0 or 1 picks no icon but still sets the indent.
            if (activityIconResId == -1 && isTmall != null) {
                if (isTmall == 1) {
                    activityIconResId = R.mipmap.logo_tmall;
                } else if (isTmall == 0) {
                    activityIconResId = R.mipmap.logo_tb;
                }
                marginLeft = activityIconWidth;
            }

            // The space count is marginLeft * 4 / width, truncated by integer division, plus one.
            // With a width of 36, an activity icon gives 61 * 4 / 36 = 6, so 7 spaces; a store
            // icon gives 4, so 5 spaces.
            if (activityIconResId != -1) {

                holder.activityIconIV.setImageResource(activityIconResId);
                holder.activityIconIV.setVisibility(View.VISIBLE);

                // Leading spaces keep the product name clear of the icon
                int spaceCount = (int) Math.ceil(marginLeft * 4 / activityIconWidth * 1d) + 1;
                StringBuffer buffer = new StringBuffer("");
                for (int i = 0; i < spaceCount; i++) {
                    buffer.append(" ");
                }
                holder.goodsNameTV.setText(buffer.toString() + item.getProduct_name());

            } else {
                // Without an icon, the name gets no padding and the icon view is hidden, clearing
                // any icon left by a recycled row.
                holder.activityIconIV.setVisibility(View.GONE);
                holder.goodsNameTV.setText(item.getProduct_name());
            }

            if (!StringUtils.isEmpty(videoUrl)) {
                holder.videoIV.setVisibility(View.VISIBLE);
            } else {
                holder.videoIV.setVisibility(View.GONE);
            }
            // Replaced on every bind so the click uses this row's video address.
            holder.videoIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        Utils.playVideo(context, videoUrl);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Takes effect on rows bound after the call; rows already on screen keep their old label until
     * they are rebound.
     */
    public void setPriceAfterCouponName(String priceAfterCouponName) {
        this.priceAfterCouponName = priceAfterCouponName;
    }

    static class ViewHolder {
        @Bind(R.id.item_productList_goodsPic_IV)
        ImageView goodsPicIV;
        @Bind(R.id.item_productList_video_IV)
        ImageView videoIV;
        @Bind(R.id.item_productList_activityIcon_IV)
        ImageView activityIconIV;
        @Bind(R.id.item_productList_goodsName_TV)
        TextView goodsNameTV;
        @Bind(R.id.item_productList_originalPrice_layout)
        LinearLayout originalPriceLayout;
        @Bind(R.id.item_productList_originalPrice_TV)
        TextView originalPriceTV;
        @Bind(R.id.item_productList_couponPrice_TV)
        TextView couponPriceTV;
        @Bind(R.id.item_productList_priceAfterCoupon_TV)
        TextView priceAfterCouponTV;
        @Bind(R.id.item_productList_priceAfterCouponName_TV)
        TextView priceAfterCouponNameTV;
        @Bind(R.id.item_productList_reward_TV)
        TextView rewardTV;
        @Bind(R.id.item_productList_rewardTitle_TV)
        TextView rewardTitleTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
