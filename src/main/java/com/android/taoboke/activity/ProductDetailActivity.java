/*
 * Shows one product's detail page, built from a ProductBean or a GoodsBean passed in the intent,
 * and lets the user share it to WeChat friends or moments or open it for purchase. initView reads
 * the extras, loadView fills the picture, badge, name, prices, sales and video icon from whichever
 * bean is present, with ProductBean taking precedence, and initData fetches reward info that it
 * shows and keeps in productRewardBean. Each of the three buttons first goes through
 * ApplyPidHelper.checkApplyPid with code "1", "2" or "3", and pidAuthCallback then opens Taobao or
 * fetches a share image. A share only goes ahead once the reward request has stored
 * productRewardBean.
 */
package com.android.taoboke.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.bean.ProductRewardBean;
import com.android.taoboke.bean.ProductShareImageBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.callback.SuccessCallback;
import com.android.taoboke.util.ApplyPidHelper;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bravafen.library.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ProductDetailActivity extends BaseActivity {
    @Bind(R.id.product_detail_goodsPic_IV)
    ImageView goodsPicIV;
    @Bind(R.id.product_detail_video_IV)
    ImageView videoIV;
    @Bind(R.id.product_detail_activityIcon_IV)
    ImageView activityIconIV;
    @Bind(R.id.product_detail_goodsName_TV)
    TextView goodsNameTV;
    @Bind(R.id.product_detail_originalPrice_TV)
    TextView originalPriceTV;
    @Bind(R.id.product_detail_priceAfterCoupon_TV)
    TextView priceAfterCouponTV;
    @Bind(R.id.product_detail_sale_tv)
    TextView saleTV;
    @Bind(R.id.product_detail_reward_TV)
    TextView rewardTV;
    @Bind(R.id.product_detail_couponPrice_TV)
    TextView couponPriceTV;
    @Bind(R.id.product_detail_desc_tv)
    TextView descTV;
    @Bind(R.id.product_detail_shareToFriend_btn)
    Button shareToFrindBtn;
    @Bind(R.id.product_detail_shareToCircle_btn)
    Button shareToCircleBtn;
    @Bind(R.id.product_detail_buy_btn)
    Button buyBtn;
    private ProductBean productBean;
    private ProductRewardBean productRewardBean;
    private GoodsBean goodsBean;
    /**
     * -1 means no badge; loadView sets a badge from the activity type first and falls back to the
     * Tmall or Taobao logo.
     */
    private int activityIconId = -1;
    /**
     * Read from the "type" intent extra and passed to loadProductReward unchanged.
     */
    private String type;

    /**
     * Treats data as the action code: "3" opens the product in Taobao, and any other value is
     * passed on as the share type to getShareImageUrl.
     */
    private SuccessCallback pidAuthCallback = new SuccessCallback() {
        @Override
        public void onSuccess(Object data) {
            final Object shareType = data;
            // The follow-up is posted to the main looper with a 100 ms delay, so it runs on the UI
            // thread whichever thread delivered the callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("3".equals(shareType)) {
                        // Here goodsBean is checked before productBean and opens by activity_id;
                        // otherwise productBean's blbl_id and Taobao id are used, and with neither
                        // bean nothing opens.
                        if (goodsBean != null) {
                            Utils.openTaobaoProduct(ProductDetailActivity.this, null, goodsBean.activity_id, null);
                        } else if (productBean != null) {
                            Utils.openTaobaoProduct(ProductDetailActivity.this, productBean.getBlbl_id(), null, productBean.getProduct_taobao_id());
                        }
                    } else {
                        getShareImageUrl(shareType);
                    }
                }
            }, 100);
        }
    };

    @Override//重写此方法来加载布局文件
    protected int getContentViewResId() {
        return R.layout.activity_product_detail2;
    }

    @Override//初始化界面控件
    protected void initView(View view) {
        initLeftTv("", "商品详情", R.mipmap.ic_back);
        // Either bean extra may be missing; with both null, loadView falls into its "暂无" and "-"
        // cases and initData sends all ids as null.
        type = getIntent().getStringExtra("type");
        productBean = (ProductBean) getIntent().getSerializableExtra("productBean");
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        loadView();
        initData();
    }

    /**
     * Collects the display values from productBean when present, else from goodsBean. The
     * goodsBean path fixes isTmall at 1, parses its string prices with parseDoubleSafe and leaves
     * sales and activityType null, so such goods show "销量：-" and get the Tmall badge.
     */
    private void loadView() {
        String activityType = null;
        String picUrl = null, goodsName = null;
        Integer isTmall = null;
        String videoUrl = null;
        Double originalPrice = null, priceAfterCoupon = null, couponPrice = null;
        Integer sales = null;
        if (productBean != null) {
            activityType = productBean.getActivity_type();
            picUrl = productBean.getPic();
            goodsName = productBean.getProduct_name();
            isTmall = productBean.getIs_tmall();
            videoUrl = productBean.getVideo_url();
            originalPrice = productBean.getPrice();
            priceAfterCoupon = productBean.getPrice_after_coupons();
            couponPrice = productBean.getPrice_coupons();
            sales = productBean.getSales();
        } else if (goodsBean != null) {
            isTmall = 1;
            picUrl = goodsBean.goods_img;
            goodsName = goodsBean.goods_name;
            videoUrl = goodsBean.video_url;
            originalPrice = Utils.parseDoubleSafe(goodsBean.goods_price);
            priceAfterCoupon = Utils.parseDoubleSafe(goodsBean.price);
            couponPrice = Utils.parseDoubleSafe(goodsBean.num);
        }

        // Badge height is 12 dp in pixels; the width used for the leading blanks is derived from
        // it below.
        int activityIconHeight = DisplayUtils.dpToPx(this, 12.0F);
        if (Utils.isContextAlive(mContext)) {
            // The picture loads only when Utils.isContextAlive accepts mContext; otherwise
            // goodsPicIV keeps what it had.
            Glide.with(mContext).load(picUrl).placeholder(R.mipmap.allmorentu).into(goodsPicIV);
        }

        int activityIconWidth;
        // The activity type is matched by substring, so a value containing both "1" and "2" ends
        // with logo_jhs because the second check overwrites. Width keeps a 60:35 ratio in integer
        // math, for example a 36 px height gives 36 * 60 / 35 = 61.
        if (!StringUtils.isEmpty(activityType)) {
            if (activityType.contains("1")) {
                activityIconId = R.mipmap.logo_hqg;
            }
            if (activityType.contains("2")) {
                activityIconId = R.mipmap.logo_jhs;
            }
            activityIconWidth = activityIconHeight * 60 / 35;
        } else {
            activityIconWidth = 0;
        }
        // Only when no activity badge was chosen does the Tmall flag pick a square badge; an
        // isTmall other than 0 or 1 leaves activityIconId at -1, so the badge is hidden.
        if (activityIconId == -1 && isTmall != null) {
            if (isTmall == 1) {
                activityIconId = R.mipmap.logo_tmall;
            } else if (isTmall == 0) {
                activityIconId = R.mipmap.logo_tb;
            }
            activityIconWidth = activityIconHeight;
        }
        if (activityIconId != -1) {
            activityIconIV.setImageResource(activityIconId);
            activityIconIV.setVisibility(View.VISIBLE);
            // leading blanks leave room for the icon drawn over the start of the name
            int blankCount = (int) Math.ceil(activityIconWidth * 4 / activityIconHeight * 1.0) + 1;
            StringBuffer blank = new StringBuffer("");
            for (int j = 0; j < blankCount; j++) {
                blank.append(" ");
            }
            goodsNameTV.setText(blank.toString() + goodsName);
        } else {
            activityIconIV.setVisibility(View.GONE);
            goodsNameTV.setText(goodsName);
        }

        if (originalPrice != null) {
            // Concatenation uses Double.toString, so a price of 59 shows as "59.0".
            originalPriceTV.setText(originalPrice + "");
        } else {
            originalPriceTV.setText("暂无");
        }

        // The null test must come first because comparing with 0 unboxes the Double; a zero coupon
        // is shown like a missing one, as "-".
        if (couponPrice == null || couponPrice == 0) {
            couponPriceTV.setText("-");
        } else {
            couponPriceTV.setText(couponPrice + "元");
        }

        if (sales == null || sales <= 0) {
            saleTV.setText("销量：-");
        } else {
            saleTV.setText("销量：" + sales);
        }
        // The spans cover only index 0 to 1, the "￥" sign, making it gray and 12 dp
        // (AbsoluteSizeSpan with dip true) while the digits keep the view's style.
        if (priceAfterCoupon != null) {
            String priceStr = "￥" + priceAfterCoupon;
            SpannableString str = new SpannableString(priceStr);
            str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_gray)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceAfterCouponTV.setText(str);
        } else {
            priceAfterCouponTV.setText("暂无");
        }

        if (!StringUtils.isEmpty(videoUrl)) {
            videoIV.setVisibility(View.VISIBLE);
        } else {
            videoIV.setVisibility(View.GONE);
        }
        // videoUrl is reassigned above, so the anonymous listener needs this final copy. The
        // listener is attached even when the icon is hidden and checks the URL again before
        // playing.
        final String clickVideoUrl = videoUrl;
        videoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(clickVideoUrl)) {
                    Utils.playVideo(ProductDetailActivity.this, clickVideoUrl);
                }
            }
        });
    }

    /**
     * Sends blbl_id and product_taobao_id for a ProductBean or activity_id for a GoodsBean,
     * leaving the other ids null, and stores the reply in productRewardBean for the later share.
     */
    private void initData() {
        String blbl_id = null, product_taobao_id = null, activity_id = null;
        if (productBean != null) {
            blbl_id = productBean.getBlbl_id();
            product_taobao_id = productBean.getProduct_taobao_id();
        } else if (goodsBean != null) {
            activity_id = goodsBean.activity_id;
        }
        ProductApi.loadProductReward(type, blbl_id, product_taobao_id, activity_id, new HudCallback<LzyResponse<ProductRewardBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<ProductRewardBean> response, Call call, okhttp3.Response okhttpResponse) {
                productRewardBean = response.data;
                descTV.setText(productRewardBean.getDesc_text());
                double reward = 0;
                // A null reward is shown as 0.0.
                if (productRewardBean.getReward() != null) {
                    reward = productRewardBean.getReward().doubleValue();
                }
                if (Utils.isCentsConversionEnabled()) {
                    String price = "当前分享可赚佣金" + reward + "元";
                    SpannableString rewardSS = new SpannableString(price);
                    // "当前分享可赚佣金" is 8 characters, so the colour span starts right after it and
                    // covers the reward's digits; for example, a reward of 1.5 spans indexes 8 to
                    // 11.
                    rewardSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 8 + String.valueOf(reward).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rewardTV.setText(rewardSS);
                } else {
                    String score = "当前分享可赚" + reward + "积分";
                    SpannableString scoreSS = new SpannableString(score);
                    // The points prefix "当前分享可赚" is 6 characters, so the span starts at 6 and
                    // covers the same digits.
                    scoreSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 6, 6 + String.valueOf(reward).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rewardTV.setText(scoreSS);
                }
            }
        });
    }

    @Override//点击View时触发此方法，需要重写并区分处理
    @OnClick({R.id.product_detail_shareToFriend_btn, R.id.product_detail_shareToCircle_btn, R.id.product_detail_buy_btn, R.id.product_detail_apply_layout})
    public void onClick(View v) {
        // The three buttons each pass a different code to the same pidAuthCallback; the apply
        // layout opens the grade level page directly, without the check.
        switch (v.getId()) {
            case R.id.product_detail_shareToFriend_btn:
                ApplyPidHelper.checkApplyPid(this, "1", pidAuthCallback);
                break;
            case R.id.product_detail_shareToCircle_btn:
                ApplyPidHelper.checkApplyPid(this, "2", pidAuthCallback);
                break;
            case R.id.product_detail_buy_btn:
                ApplyPidHelper.checkApplyPid(this, "3", pidAuthCallback);
                break;
            case R.id.product_detail_apply_layout:
                Utils.openGradeLevel();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the share image by blbl_id for a ProductBean or by activity_id for a GoodsBean;
     * shareType is "1" for friends and anything else for moments.
     */
    private void getShareImageUrl(final Object shareType) {
        String blbl_id = null, activity_id = null;
        if (productBean != null) {
            blbl_id = productBean.getBlbl_id();
        } else if (goodsBean != null) {
            activity_id = goodsBean.activity_id;
        }
        ProductApi.loadShareImageUrl(blbl_id, activity_id, new HudCallback<LzyResponse<ProductShareImageBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<ProductShareImageBean> response, Call call, okhttp3.Response okhttpResponse) {
                final ProductShareImageBean shareImage = response.data;
                // The share text comes from productRewardBean, so if the reward request has not
                // succeeded yet the share stops here, with nothing copied.
                if (productRewardBean == null) {
                    return;
                }
                Utils.copyToClipboard(ProductDetailActivity.this, productRewardBean.getShare_text());
                toastShow("分享文字已复制到剪切板");
                // After the text is copied and the toast shown, the share sheet opens 1000 ms
                // later.
                Handler shareHandler = new Handler();
                shareHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(shareType)) {
                            // shareImage( ... ) calls a method, while shareImage.getUrl() reads
                            // the local bean of the same name.
                            shareImage(shareImage.getUrl(), shareImage.getSmall_url(), productRewardBean.getShare_text(), SHARE_MEDIA.WEIXIN);
                        } else {
                            shareImage(shareImage.getUrl(), shareImage.getSmall_url(), productRewardBean.getShare_text(), SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    }
                }, 1000);
            }
        });
    }
}
