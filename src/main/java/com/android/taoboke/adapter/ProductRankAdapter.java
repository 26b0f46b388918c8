/*
 * Fills the rows of a product ranking list, one ProductBean per row, and reuses inflated rows
 * through a ViewHolder stored as the view's tag. getView binds a new row once. It then sets the
 * image, coupon, reward, price, label icon, video icon and rank number from the bean. The label
 * icon sits over the start of the title, so the title is prefixed with spaces; their count comes
 * from a margin derived from 12dp. The rank icon depends only on the list position, while the rank
 * text comes from the bean.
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
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 商品排行列表适配器
 */
public class ProductRankAdapter extends BaseAbsAdapter<ProductBean> {
    /**
     * The same context handed to the base class, kept here for the dp conversion and for starting
     * video playback from the click handler.
     */
    private Context context;


    public ProductRankAdapter(Context mContext) {
        super(mContext);
        this.context=mContext;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated, bound and tagged only when there is nothing to recycle; later
        // calls read the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_rank, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Scaling runs once, on the freshly inflated row, so a recycled row is not scaled a
            // second time.
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProductBean productBean = getItem(position);
        // For a missing item only the rank icon is set, and every other view keeps what the
        // recycled row last showed.
        if (productBean == null) {
            viewHolder.rankNoIV.setImageResource(getRankNoResId(position));
            return convertView;
        }
        final String activity_type=productBean.getActivity_type();//活动类型
        final Integer is_tmall = productBean.getIs_tmall();//是否天猫
        final String videoUrl= productBean.getVideo_url();//视频地址

        int iconLogo = -1;//标签logo
        int iconMarginRight = 0;//距离标题右边距
        // This pixel width of 12dp is the unit for all the title spacing below.
        int scrrenWidth = DisplayUtils.dpToPx(context, 12.0F);//12dp对应的像素值

        // The image is loaded only while the context is still usable, and the placeholder shows
        // until Glide delivers the picture.
        if (Utils.isContextAlive(mContext)) {
            Glide.with(mContext)
                    .load(productBean.getPic())
                    .placeholder(R.mipmap.allmorentu)
                    .into(viewHolder.goodsPicIV);
        }
        // A null coupon value or a null after-coupon price gives an empty text instead of the word
        // null.
        viewHolder.couponPriceTV.setText(productBean.getPrice_coupons() != null ? productBean.getPrice_coupons() + "元" : "");
        viewHolder.priceAfterCouponTV.setText(productBean.getPrice_after_coupons() != null ? "￥" + productBean.getPrice_after_coupons() : "");

        // The flag decides both the title and the format. When cents conversion is on, the reward
        // shows as a currency-prefixed amount; when it is off, it shows as a bare number labelled
        // as points.
        if (Utils.isCentsConversionEnabled()) {
            viewHolder.rewardTitleTV.setText("萝卜返利");
            viewHolder.rewardTV.setText("￥" + productBean.getReward());
        } else {
            viewHolder.rewardTitleTV.setText("积分");
            viewHolder.rewardTV.setText(productBean.getReward() + "");
        }

        // Visibility is set in both branches because the row may be recycled from a product that
        // had the opposite case.
        if (productBean.getPrice() != null) {
            viewHolder.originalPriceLayout.setVisibility(View.VISIBLE);
            viewHolder.originalPriceTV.setText("￥" + productBean.getPrice());
        } else {
            viewHolder.originalPriceLayout.setVisibility(View.GONE);
        }

        //标签显示
        if (!StringUtils.isEmpty(activity_type)) {//活动类型
            // Both checks run in order, so a type that contains both 1 and 2, such as "12", ends
            // with the second logo.
            if (activity_type.contains("1")) {
                iconLogo = R.mipmap.logo_hqg;
            }
            if (activity_type.contains("2")) {
                iconLogo = R.mipmap.logo_jhs;
            }
            // This is integer arithmetic: with a 12dp width of 24px the margin is 60 * 24 / 35 =
            // 41px. It is set whenever the type is non-empty, even if neither digit matched.
            iconMarginRight = 60 * scrrenWidth / 35;
        }
        // The shop logo is considered only when no activity logo was chosen. A value other than 0
        // or 1 leaves no logo but still sets the margin.
        if (iconLogo == -1 && is_tmall != null) {//是否天猫
            if (is_tmall == 1) {
                iconLogo = R.mipmap.logo_tmall;
            } else if (is_tmall == 0){
                iconLogo = R.mipmap.logo_tb;
            }
            iconMarginRight = scrrenWidth;
        }
        if (iconLogo != -1) {//若显示标签，则标题前补空格
            viewHolder.activityIconIV.setImageResource(iconLogo);
            viewHolder.activityIconIV.setVisibility(View.VISIBLE);

            //用空格给标签图标留出位置
            int spaceNum = (int) Math.ceil(iconMarginRight * 4 / scrrenWidth * 1.0) + 1;
            // The space count above divides integers before ceil, so the quotient is already
            // truncated. With 24px, an activity margin of 41 gives 164 / 24 = 6, plus 1, so seven
            // spaces; a shop margin of 24 gives 4, plus 1, so five spaces.
            StringBuffer tips = new StringBuffer("");
            for (int i = 0; i <spaceNum ; i++) {
                tips.append(" ");
            }
            viewHolder.goodsNameTV.setText(tips.toString() + productBean.getProduct_name());
        } else {//不显示标签，则 标题右边距：无
            viewHolder.activityIconIV.setVisibility(View.GONE);
            viewHolder.goodsNameTV.setText(productBean.getProduct_name());
        }

        if (!StringUtils.isEmpty(videoUrl)) {//显示视频图标
            viewHolder.videoIV.setVisibility(View.VISIBLE);
        } else {//隐藏视频图标
            viewHolder.videoIV.setVisibility(View.GONE);
        }
        //视频播放
        viewHolder.videoIV.setOnClickListener(new View.OnClickListener() {
            // A new listener is set on every call and replaces the one from the row's previous
            // item, so a click plays the video of the item now shown. The check guards a click on
            // an item that has no video address.
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(videoUrl)) {//视频地址
                    Utils.playVideo(context,videoUrl);
                }
            }
        });

        // The text shows the bean's own index, while the icon next to it follows the list
        // position.
        viewHolder.rankNoTV.setText("NO." + productBean.getIndex());
        viewHolder.rankNoIV.setImageResource(getRankNoResId(position));

        return convertView;
    }

    /**
     * Maps list positions 0, 1 and 2 to the first three rank icons; every other position,
     * including negative ones, gets the fourth.
     */
    private int getRankNoResId(int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.mipmap.icon_no1;
                break;
            case 1:
                resId = R.mipmap.icon_no2;
                break;
            case 2:
                resId = R.mipmap.icon_no3;
                break;
            default:
                resId = R.mipmap.icon_no4;
                break;
        }

        return resId;
    }


    /**
     * Holds the row's bound views in the row's tag, so scrolling reuses them without looking them
     * up again.
     */
    static class ViewHolder {
        @Bind(R.id.item_productRank_goodsPic_IV)                ImageView goodsPicIV;//商品图片
        @Bind(R.id.item_productRank_video_IV)                   ImageView videoIV;//视频播放图标
        @Bind(R.id.item_productRank_activityIcon_IV)            ImageView activityIconIV;//活动/天猫/淘宝图标
        @Bind(R.id.item_productRank_goodsName_TV)               TextView goodsNameTV;//商品名称
        @Bind(R.id.item_productRank_originalPrice_layout)       LinearLayout originalPriceLayout;//商品原价布局
        @Bind(R.id.item_productRank_originalPrice_TV)           TextView originalPriceTV;//商品原价
        @Bind(R.id.item_productRank_couponPrice_TV)             TextView couponPriceTV;//优惠券价格
        @Bind(R.id.item_productRank_priceAfterCoupon_TV)        TextView priceAfterCouponTV;//券后价
        @Bind(R.id.item_productRank_priceAfterCouponName_TV)    TextView priceAfterCouponNameTV;//券后价名称
        @Bind(R.id.item_productRank_reward_TV)                  TextView rewardTV;//商品奖励
        @Bind(R.id.item_productRank_rewardTitle_TV)             TextView rewardTitleTV;//奖励名称(萝卜返利|积分)
        @Bind(R.id.item_productRank_no_iv)                      ImageView rankNoIV;//排名图标
        @Bind(R.id.item_productRank_no_tv)                      TextView rankNoTV;//排名

        /**
         * Fills every annotated field from view, and must finish before getView uses the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
