/*
 * Renders one goods item as a card: the constructors inflate the card layout into this view and
 * bind its fields, and initData then fills them from a GoodsBean. Numeric fields arrive as strings
 * and are parsed to Double, with empty strings treated as absent and shown with fallback text. The
 * reward shown is the item's award scaled by a rate read from SpUtil, and the video icon is
 * visible and playable only when a video URL is present.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;

import java.math.BigDecimal;

public class CommonGoodsView extends RelativeLayout {

    @Bind(R.id.common_goodsPic_IV)
    ImageView goodsImageIV;
    @Bind(R.id.common_video_IV)
    ImageView videoIV;
    @Bind(R.id.common_goodsName_TV)
    TextView goodsNameTV;
    @Bind(R.id.common_originalPrice_TV)
    TextView originalPriceTV;
    @Bind(R.id.common_priceAfterCoupon_TV)
    TextView priceAfterCouponTv;
    @Bind(R.id.common_couponPrice_TV)
    TextView priceCouponTV;
    @Bind(R.id.common_reward_TV)
    TextView rewardTV;
    @Bind(R.id.common_desc_layout)
    LinearLayout descLayout;
    @Bind(R.id.common_desc_tv)
    TextView descTv;
    private Context mContext;

    public CommonGoodsView(Context context) {
        this(context, null);
    }

    public CommonGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout's views as children, so
     * ButterKnife.bind(this) can find them right after.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_common_goods, this);
        ButterKnife.bind(this);
    }

    public void initData(GoodsBean goodsBean) {
        if (null != goodsBean) {
            // A missing rate defaults to 0, which makes every reward 0 and shows the no-reward
            // text.
            float rewardRate = SpUtil.getInstance(mContext).getFloat(SpUtil.REWARD_SELF, 0f);
            final String videoUrl = goodsBean.video_url;
            // Double.valueOf throws NumberFormatException on a non-numeric string, so these fields
            // must hold plain numbers or be empty.
            Double price = StringUtils.isEmpty(goodsBean.price) ? null : Double.valueOf(goodsBean.price);
            Double goodsPrice = StringUtils.isEmpty(goodsBean.goods_price) ? null : Double.valueOf(goodsBean.goods_price);
            Double award = StringUtils.isEmpty(goodsBean.award) ? null : Double.valueOf(goodsBean.award);
            Double num = StringUtils.isEmpty(goodsBean.num) ? null : Double.valueOf(goodsBean.num);
            // Building the BigDecimal from the rate's Float string avoids float widening noise;
            // the product is divided by 100 and floored to two places, e.g. award 3.33 and rate
            // 7.0 give 23.310, then 0.23310, then 0.23.
            Double reward = award == null ? 0.0d :
                    BigDecimal.valueOf(award).multiply(new BigDecimal(Float.toString(rewardRate)))
                            .movePointLeft(2).setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();

            // Glide is skipped when the context is no longer alive, leaving whatever image the
            // view already has.
            if (Utils.isContextAlive(mContext)) {

                Glide.with(mContext)
                        .load(goodsBean.goods_img)
                        .placeholder(R.mipmap.allmorentu)
                        .into(goodsImageIV);

            }

            goodsNameTV.setText(goodsBean.goods_name);


            if (null != goodsPrice) {
                // Double concatenation prints in Java form, e.g. 20 becomes "20.0元".
                originalPriceTV.setText(goodsPrice + "元");
            } else {
                originalPriceTV.setText("暂无");
            }

            if (null != price) {
                priceAfterCouponTv.setText("券后：" + price + "元");
            } else {
                priceAfterCouponTv.setText("券后：暂无");
            }
            // A zero coupon amount is treated like no coupon and shown in smaller text.
            if (null != num && num != 0.0f) {
                priceCouponTV.setText("券  " + num + "元");
                priceCouponTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                priceCouponTV.setText("这个商家不给力啊");
                priceCouponTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
            if (null != reward && reward != 0.0f) {
                rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                if (Utils.isCentsConversionEnabled()) {
                    rewardTV.setText("萝卜返利￥ " + reward);
                } else {
                    rewardTV.setText("积分 " + reward);
                }
            } else {
                rewardTV.setText("该商家太抠，没有津贴");
                rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }

            if (!StringUtils.isEmpty(videoUrl)) {
                videoIV.setVisibility(VISIBLE);
            } else {
                videoIV.setVisibility(GONE);
            }

            if (!StringUtils.isEmpty(goodsBean.guid_content)) {
                descTv.setText(goodsBean.guid_content);
                descLayout.setVisibility(VISIBLE);
            } else {
                descLayout.setVisibility(GONE);
            }

            // The URL is checked again at click time, though the icon is hidden when it is empty.
            videoIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(videoUrl))
                        Utils.playVideo(mContext, videoUrl);

                }
            });
        }

    }


}
