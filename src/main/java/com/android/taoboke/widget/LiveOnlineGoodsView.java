/*
 * Compound view that shows one live-sale goods item: image, name, prices, coupon amount, reward,
 * guide text, a video button and a buy button. Construction inflates the item layout into this
 * RelativeLayout and binds the view fields. initData then fills those fields from a LiveInfoBean
 * and installs the click listeners, so it must follow construction and can be called again to show
 * another item. The reward is scaled by a self-reward percentage read from SpUtil. Tapping buy
 * calls turnToDetail, which fetches the goods detail from the activity API and then either opens
 * the detail screen or shows a toast, depending on goods type and sale state.
 */
package com.android.taoboke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

public class LiveOnlineGoodsView extends RelativeLayout {
    private Context mContext;

    @Bind(R.id.live_online_goodsPic_IV)
    ImageView goodsImageIV;
    @Bind(R.id.live_online_video_IV)
    ImageView videoIV;
    @Bind(R.id.live_online_goodsName_TV)
    TextView goodsNameTV;
    @Bind(R.id.live_online_originalPrice_TV)
    TextView originalPriceTV;
    @Bind(R.id.live_online_priceAfterCoupon_TV)
    TextView priceAfterCouponTv;
    @Bind(R.id.live_online_reward_TV)
    TextView rewardTV;
    @Bind(R.id.live_online_desc_layout)
    LinearLayout descLayout;
    @Bind(R.id.live_online_desc_tv)
    TextView descTv;
    @Bind(R.id.live_online_buy_btn)
    Button buyBtn;
    @Bind(R.id.live_online_couponPrice_TV)
    TextView priceCouponTV;


    public LiveOnlineGoodsView(Context context) {
        this(context, null);
    }

    public LiveOnlineGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so inflation and binding happen once, whichever
     * constructor is used.
     */
    public LiveOnlineGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view.
     * ButterKnife.bind must come after it, because it finds the bound ids among those children.
     */
    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_live_online_goods, this);
        ButterKnife.bind(this);
    }

    /**
     * A null bean leaves every view and listener as it was. Each call replaces both click
     * listeners, and their closures capture this call's activityId and videoUrl.
     */
    public void initData(LiveInfoBean bean) {
        if (bean != null) {
        	//返利百分比
        	float fanliPer=SpUtil.getInstance(mContext).getFloat(SpUtil.REWARD_SELF, 0);
            String videoUrl = bean.getVideo_url();
            bean.getUrl();
            final Integer activityId = bean.getActivity_id();
            Double salePrice = bean.getPrice();
            Double originalPrice = bean.getGoods_price();
            Double reward = bean.getReward();
            final Double priceAfterCoupon = bean.getPrice_coupons();
            // Reward shown = reward * fanliPer / 100, floored to 2 decimals. Example: reward 1.0
            // at 37.5 gives 0.375, shown as 0.37. Flooring acts on the decimal value of reward
            // and percentage. A null reward, or no stored percentage (default 0), gives 0, so this value
            // is never null.
            final Double rewardAfterCoupon = reward==null?0:BigDecimal.valueOf(reward).multiply(new BigDecimal(Float.toString(fanliPer)))
                    .movePointLeft(2).setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();

            //加载商品图片
            if (Utils.isContextAlive(mContext)) {
                // Glide is started only while the context is alive; otherwise the image view keeps
                // what it showed before.
                Glide.with(mContext).load(bean.getGoods_img())
                        .placeholder(R.mipmap.allmorentu)
                        .into(goodsImageIV);
            }
            //商品名称
            goodsNameTV.setText(bean.getGoods_name());
            // A null price shows a placeholder word instead of the "null" that string
            // concatenation would print.
            if (originalPrice != null) {
                originalPriceTV.setText(originalPrice + "元");
            } else {
                originalPriceTV.setText("暂无");
            }
            if (salePrice != null) {
                // This after-coupon line is filled from getPrice; getPrice_coupons feeds the
                // coupon line below.
                priceAfterCouponTv.setText("券后：" + salePrice + "元");
            } else {
                priceAfterCouponTv.setText("券后：暂无");
            }
            // A coupon is shown at 14sp only when it is non-null and non-zero; otherwise a
            // fallback line is shown at 10sp.
            if(priceAfterCoupon!=null && priceAfterCoupon.doubleValue()!=0){
                priceCouponTV.setText("券  "+priceAfterCoupon+"元");
                priceCouponTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }else{
                priceCouponTV.setText("这个商家不给力啊");
                priceCouponTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            }

            // The computed reward follows the same rule. A zero result, for example from a missing
            // percentage, shows the fallback at 12sp. The prefix depends on
            // Utils.isCentsConversionEnabled.
            if(rewardAfterCoupon!=null && rewardAfterCoupon.doubleValue()!=0){
                rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                if(Utils.isCentsConversionEnabled()){
                    rewardTV.setText("萝卜返利￥ "+rewardAfterCoupon);
                }else{
                    rewardTV.setText("积分 "+rewardAfterCoupon);
                }
            }else{
                rewardTV.setText("该商家太抠，没有津贴");
                rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }

            //按钮
            if(bean.getType() == 0){
                // Type 0 enables buying whatever the activity state is; other types are decided by
                // getActivity_state.
                buyBtn.setEnabled(true);
                buyBtn.setText("立即抢购");
                buyBtn.setBackgroundResource(R.drawable.bg_btn);
            }else if(bean.getActivity_state()!=null){
                // State 0 means not started and state 1 means running. Any other state, and a null
                // state, are shown as ended.
                if (bean.getActivity_state()==0) {//秒杀未开始
                    buyBtn.setEnabled(false);
                    buyBtn.setText("秒杀未开始");
                    buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);
                } else if (bean.getActivity_state()==1){
                    // A running sale still disables the button unless the coupon or the computed
                    // reward is non-zero. Example: coupon 0 and reward 0.004 at 50 percent gives
                    // 0.002, floored to 0.00, so the button shows the no-discount text.
                    if((priceAfterCoupon !=null && priceAfterCoupon.doubleValue()!=0)
                            ||(rewardAfterCoupon!=null && rewardAfterCoupon.doubleValue()!=0)){
                        buyBtn.setEnabled(true);
                        buyBtn.setText("立即抢购");
                        buyBtn.setBackgroundResource(R.drawable.bg_btn);
                    }else{
                        buyBtn.setEnabled(false);
                        buyBtn.setText("无优惠");
                        buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);
                    }
                }else{

                    buyBtn.setEnabled(false);
                    buyBtn.setText("秒杀已结束");
                    buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);
                }
            }else {
                buyBtn.setEnabled(false);
                buyBtn.setText("秒杀已结束");
                buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);
            }



            //视频按钮
            if (!StringUtils.isEmpty(videoUrl)) {
                // The video icon shows only when a video URL exists, and the guide layout below
                // shows only when guide text exists.
                videoIV.setVisibility(View.VISIBLE);
            } else {
                videoIV.setVisibility(View.GONE);
            }
            //导购文案
            if(!StringUtils.isEmpty(bean.getGuid_content())){
                descTv.setText(bean.getGuid_content());
                descLayout.setVisibility(VISIBLE);
            }else{
                descLayout.setVisibility(GONE);
            }

            //点击事件监听
            videoIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured URL is checked again before playing, so an empty URL never
                    // reaches Utils.playVideo.
                    if (!StringUtils.isEmpty(videoUrl)) {
                        Utils.playVideo(mContext, videoUrl);
                    }
                }
            });
            buyBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToDetail(activityId);
                }
            });
        }
    }

    /**
     * The detail request uses a HudCallback bound to mContext, and only onSuccess is handled. Type
     * "1" goods open the detail screen only in state 1, show a toast in states 0 and 2, and do
     * nothing in other states. Type "2" goods open directly. Other types, and a null data field,
     * do nothing.
     */
    private void turnToDetail(Integer activityId) {
        ActivityApi.getActivityGoodsDetails("activityGoodsDetails", String.valueOf(activityId),
                new HudCallback<LzyResponse<GoodsBean>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<GoodsBean> responseBody, Call call, Response response) {
                        GoodsBean goods = responseBody.data;
                        if (goods != null) {
                            if ("1".equals(goods.type)) { //秒杀商品
                                if (goods.activity_state == 0) {//秒杀未开始
                                    ToastUtils.show(mContext, "秒杀活动未开始");
                                } else if (goods.activity_state == 1) {
                                    Utils.openGoodsDetail(mContext, goods);
                                } else if (goods.activity_state == 2) {
                                    ToastUtils.show(mContext, "秒杀活动已结束");
                                }

                            } else if ("2".equals(goods.type)) {
                                Utils.openGoodsDetail(mContext, goods);
                            }
                        }
                    }
                });
    }
}
