/*
 * Supplies rows for a list of ProductBean items in a large card layout, showing picture, name,
 * original and after-coupon prices, coupon value, reward and a detail button. getView reuses a
 * recycled row when one is passed in, pulling its ViewHolder back from the view tag, and otherwise
 * inflates, binds and tags a new one. It then writes every widget from the item at that position,
 * choosing fallback text and a disabled button when coupon and reward are both missing or zero.
 * Clicks on the video icon start playback, and clicks on the button open the product detail.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;

public class ProductLargeAdapter extends BaseAbsAdapter<ProductBean> {

	/**
	 * Kept from the constructor and handed to video playback.
	 */
	private Context context;

	public ProductLargeAdapter(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_product_large,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			// Scaling runs only when a row is first inflated; recycled rows arrive already scaled.
			com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ProductBean item = getItem(position);
		// A null item leaves a recycled row showing whatever it last displayed.
		if (item != null) {

			final String videoUrl = item.getVideo_url();
			Double originPrice = item.getPrice();
			Double priceAfterCoupon = item.getPrice_after_coupons();
			Double reward = item.getReward();
			Double couponPrice = item.getPrice_coupons();

			// Picture loading is skipped when the context is no longer alive.
			if (Utils.isContextAlive(mContext))
				Glide.with(mContext).load(item.getPic()).placeholder(R.mipmap.allmorentu).into(holder.goodsPicIV);

			holder.goodsNameTV.setText(item.getProduct_name());

			// Doubles print with Java's default formatting, so a price of 99.0 shows as "99.0元".
			if (originPrice != null) {
				holder.originalPriceTV.setText(originPrice + "元");
			} else {
				holder.originalPriceTV.setText("暂无");
			}
			if (priceAfterCoupon != null) {
				holder.discountPriceTV.setText("券后：" + priceAfterCoupon +"元");
			} else {
				holder.discountPriceTV.setText("券后：暂无");
			}

			// Both branches set text and size because a recycled row may still carry the other
			// state; a value of 0.0 is treated the same as null.
			if (couponPrice != null && couponPrice != 0) {
				holder.couponPriceTV.setText("券  "+couponPrice+"元");
				holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
			} else {
				holder.couponPriceTV.setText("这个商家不给力啊");
				holder.couponPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			}

			if (reward != null && reward != 0) {
				holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
				if (Utils.isCentsConversionEnabled()) {
					holder.rewardTV.setText("萝卜返利￥ " + reward);
				} else {
					holder.rewardTV.setText("积分 " + reward);
				}
			} else {
				holder.rewardTV.setText("该商家太抠，没有津贴");
				holder.rewardTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			}

			// The button is enabled when either a coupon or a reward is present; with neither, it
			// is disabled and switched to the greyed background.
			if((couponPrice!=null&&couponPrice!=0)||(reward!=null&&reward!=0)){

				holder.buyBtn.setEnabled(true);
				holder.buyBtn.setText("查看详情");
				holder.buyBtn.setBackgroundResource(R.drawable.bg_btn);

			}else{

				holder.buyBtn.setEnabled(false);
				holder.buyBtn.setText("无优惠");
				holder.buyBtn.setBackgroundResource(R.drawable.bg_btn_disable);

			}

			if (!StringUtils.isEmpty(videoUrl)) {
				holder.videoIV.setVisibility(View.VISIBLE);
			} else {
				holder.videoIV.setVisibility(View.GONE);
			}
			// Listeners are replaced on each bind so they capture this row's item and video
			// address, not those of the row the view showed before.
			holder.videoIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!StringUtils.isEmpty(videoUrl)) {
						Utils.playVideo(context, videoUrl);
					}
				}
			});

			holder.buyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.openProductDetail(mContext, "2", item);
				}
			});

		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.item_productLarge_goodsPic_IV)
        ImageView goodsPicIV;
		@Bind(R.id.item_productLarge_video_IV)
        ImageView videoIV;
		@Bind(R.id.item_productLarge_goodsName_TV)
        TextView goodsNameTV;
		@Bind(R.id.item_productLarge_originalPrice_TV)
        TextView originalPriceTV;
		@Bind(R.id.item_productLarge_priceAfterCoupon_TV)
        TextView discountPriceTV;
		@Bind(R.id.item_productLarge_reward_TV)
        TextView rewardTV;
		@Bind(R.id.item_productLarge_couponPrice_TV)
        TextView couponPriceTV;
		@Bind(R.id.item_productLarge_buy_btn)
        Button buyBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
