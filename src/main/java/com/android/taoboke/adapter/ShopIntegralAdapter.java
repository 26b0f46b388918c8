/*
 * Fills one list row per GoodsBean in a points activity list: image, name, reference price, a
 * progress bar and text for how much of the activity's points total has been taken, and an award
 * icon once no shares remain. Rows are recycled through a ViewHolder stored in the view's tag, so
 * each bind sets every mutable view again. Tapping the join text on a finished item opens
 * IntegralWinnerActivity. Otherwise, for a logged-in user, it opens ShopConfirmDialog, sends the
 * chosen points through ActivityApi.joinIntegralActivity, shows a tip, and then posts
 * IntegralJoinedEvent on the default EventBus.
 */
package com.android.taoboke.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.activity.IntegralWinnerActivity;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.IntegralJoinedEvent;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CommonConfirmDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.android.taoboke.widget.ShopConfirmDialog;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分活动
 */
public class ShopIntegralAdapter extends BaseAbsAdapter<GoodsBean> {
    public ShopIntegralAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and AutoUtils.autoSize run only for a fresh row; a recycled row reuses its
        // holder and is not scaled again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_shop_integral_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean goods = getItem(position);
        // When Utils.isContextAlive is false the image load is skipped, and a recycled row keeps
        // whatever image it had.
        if (Utils.isContextAlive(mContext)) {
            Glide.with(mContext)
                    .load(goods.goods_img)
                    .placeholder(R.mipmap.allmorentu)
                    .into(holder.pictureIv);
        }
        holder.nameTv.setText(goods.goods_name);
        holder.referencePrice.setText(goods.goods_price + "");

        // 中奖
        if (goods.residue > 0) {    // 未开奖
            // Sold fraction of shares. For example, total 10 and residue 4 give 0.6, which formats
            // as "0.60" and sets progress 60. The DecimalFormat round trip rounds to two decimals
            // before scaling.
            float schedule = (float) (goods.total - goods.residue) / goods.total;
            String scheduleStr = new DecimalFormat("0.00").format(schedule);
            holder.schedulePb.setProgress((int) (Double.valueOf(scheduleStr) * 100));
            holder.joinTv.setText("");
            holder.awardIv.setVisibility(View.GONE);
        } else {
            holder.schedulePb.setProgress(100);
            holder.joinTv.setText("");
            // Only reached when residue is not positive: award "0" shows the success icon, "1" the
            // fail icon, and any other value, null included, hides the icon.
            if ("0".equals(goods.award)) {
                holder.awardIv.setImageResource(R.mipmap.ic_award_success);
                holder.awardIv.setVisibility(View.VISIBLE);
            } else if ("1".equals(goods.award)) {
                holder.awardIv.setImageResource(R.mipmap.ic_award_fail);
                holder.awardIv.setVisibility(View.VISIBLE);
            } else {
                holder.awardIv.setVisibility(View.GONE);
            }
        }

        // Points collected so far are the points per share times the shares taken. goods.integral
        // is parsed from a string, so a non-numeric value throws NumberFormatException here. For
        // example, integral "5", total 10 and residue 4 give 30.
        int achievedIntegral = Integer.valueOf(goods.integral) * (goods.total - goods.residue);
        // In cents mode the totals go through Utils.formatPrice and both tip labels are blanked.
        // The schedule text uses integer division by 100, so integral "200", total 10 and residue
        // 4 show "12/20".
        if (Utils.isCentsConversionEnabled()) {
            holder.totalIntegralTipTv.setText("");
            holder.integralTipTv.setText("");
            holder.totalIntegralTv.setText("" + Utils.formatPrice(Integer.valueOf(goods.integral) * goods.total + ""));
            holder.integralTv.setText("" + Utils.formatPrice(goods.integral));
            holder.scheduleTv.setText(achievedIntegral / 100 + "/" + Integer.valueOf(goods.integral) * goods.total / 100);
        } else {
            // Without cents conversion the raw counts are shown, such as "30/50" for integral "5",
            // total 10, residue 4.
            holder.totalIntegralTv.setText("" + Integer.valueOf(goods.integral) * goods.total);
            holder.integralTv.setText(goods.integral);
            holder.scheduleTv.setText(achievedIntegral + "/" + Integer.valueOf(goods.integral) * goods.total);
        }
        // Recomputes progress from points and replaces the value set above. Every share costs the
        // same points, so it gives the same fraction: 30/50 formats as "0.60" and sets progress
        // 60.
        float schedule = (float) achievedIntegral / (Integer.valueOf(goods.integral) * goods.total);
        String scheduleStr = new DecimalFormat("0.00").format(schedule);
        holder.schedulePb.setProgress((int) (Double.valueOf(scheduleStr) * 100));

        // A new listener is attached on each bind so it captures this row's goods, not the item
        // the recycled view showed before.
        holder.joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a residue of exactly 0 opens the winner screen, passing the item id as
                // "activity_id".
                if (goods.residue == 0) {
                    Intent intent = new Intent(mContext, IntegralWinnerActivity.class);
                    intent.putExtra("activity_id", goods.id);
                    mContext.startActivity(intent);
                } else {
                    // When Utils.isLoggedIn is false the tap does nothing.
                    if (Utils.isLoggedIn()) {
                        new ShopConfirmDialog(mContext, new DialogCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                // Only a confirmed dialog triggers the join. The points come from
                                // the dialog, which is configured below with the per-share points
                                // and the item's total points.
                                if (confirmed) {
                                    final int actionIntegral = ((ShopConfirmDialog) dialog).getActionIntegral();
                                    // mContext is cast to Activity for HudCallback, so the adapter
                                    // must be built with an Activity context wherever joining can
                                    // happen.
                                    ActivityApi.joinIntegralActivity(mContext, goods.id, actionIntegral, new HudCallback<LzyResponse<Map<String, Object>>>((Activity) mContext) {
                                        @Override
                                        public void onSuccess(LzyResponse<Map<String, Object>> responseBody, Call call, Response response) {
                                            // The tip starts with the points spent; in cents mode
                                            // Utils.formatPriceWithUnit renders that amount
                                            // instead.
                                            String tipStr = actionIntegral + "积分，请关注开奖信息，并确定已经填写收货地址，如未填写，请到【会员中心】进行填写";
                                            if (Utils.isCentsConversionEnabled()) {
                                                tipStr = Utils.formatPriceWithUnit(actionIntegral + "") + "，请关注开奖信息，并确定已经填写收货地址，如未填写，请到【会员中心】进行填写";
                                            }
                                            new CommonConfirmDialog(mContext, tipStr, new DialogCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirmed) {
                                                    // Posted whenever the tip dialog closes, because the
                                                    // confirmed flag is not checked.
                                                    EventBus.getDefault().post(new IntegralJoinedEvent());
                                                }
                                            }
                                            ).show();
                                        }
                                    });
                                }
                            }
                        })
                                .setIntegralTimes(Integer.valueOf(goods.integral))
                                .setGoodsTotalIntegral(Integer.valueOf(goods.integral) * goods.total)
                                .show();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views; the constructor binds them through ButterKnife, which throws if any
     * id is absent from the inflated layout.
     */
    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;
        @Bind(R.id.reference_price)
        TextView referencePrice;
        @Bind(R.id.schedule_pb)
        ProgressBar schedulePb;
        @Bind(R.id.schedule_tv)
        TextView scheduleTv;
        @Bind(R.id.total_integral_tv)
        TextView totalIntegralTv;
        @Bind(R.id.join_tv)
        TextView joinTv;
        @Bind(R.id.award_iv)
        ImageView awardIv;
        @Bind(R.id.total_integral_tip_tv)
        TextView totalIntegralTipTv;
        @Bind(R.id.integral_tip_tv)
        TextView integralTipTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
