/*
 * Lists upcoming GoodsBean items with an image, title, guide text, original and current price, an
 * optional video button, and either a countdown or a state label. getView reuses rows through a
 * tagged ViewHolder and binds the item at each position. The video button hands the item's URL to
 * playVideo, which passes it on to Utils.playVideo with the stored context. The activity_state
 * field picks among the countdown, in-progress and ended displays.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.util.DateUtil;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CountDownView;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Date;

/**
 * 描述:新品预告的适配器
 *
 */
public class ForeshowAdapter extends BaseAbsAdapter<GoodsBean> {
    private Context mContext;

    public ForeshowAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_foreshow_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsBean bean = getItem(position);
        // Glide is called only while the context is alive; the other fields are filled either way.
        if (Utils.isContextAlive(mContext)) {
            Glide.with(mContext).load(bean.goods_img).placeholder(R.mipmap.allmorentu).into(viewHolder.goodsImgIv);
        }
        viewHolder.titleTv.setText(bean.goods_name);
        viewHolder.guideContentTV.setText(bean.guid_content);
        viewHolder.originalPriceTv.setText(bean.goods_price);
        // The play button is shown and given a listener only for items with a video URL. Each
        // listener captures its own bean, so it plays that item's URL.
        if (TextUtils.isEmpty(bean.video_url)) {
            viewHolder.videoPlayIV.setVisibility(View.GONE);
        } else {
            viewHolder.videoPlayIV.setVisibility(View.VISIBLE);
            viewHolder.videoPlayIV
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVideo(bean.video_url);
                        }
                    });
        }

        // A secrecy value of 1 shows a question mark in place of the current price; any other
        // value shows bean.price.
        if (bean.secrecy==1) {
            viewHolder.priceTv.setText("?");

        } else {
            viewHolder.priceTv.setText(bean.price);
        }
        if (bean.activity_state == 0) {
            //待开抢
            try {
                // The countdown is shown only for a non-empty start time that DateUtil.DATE_FORMAT
                // parses to a moment after now. For example, a start an hour ahead shows the
                // countdown, while a past start falls through to the in-progress label. A parse
                // failure lands in the catch and is logged.
                if (!TextUtils.isEmpty(bean.start_time)
                        && DateUtil.DATE_FORMAT.parse(bean.start_time).after(
                        new Date())) {
                    viewHolder.countDownView.setStartTime(bean.start_time);
                    viewHolder.countDownView.setVisibility(View.VISIBLE);
                    viewHolder.stateTv.setVisibility(View.GONE);

                } else {
                    viewHolder.stateTv.setText("活动进行中...");
                    // stop is called before the countdown is hidden, so a recycled row does not
                    // keep counting for its previous item.
                    viewHolder.countDownView.stop();
                    viewHolder.countDownView.setVisibility(View.GONE);
                    viewHolder.stateTv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else if (bean.activity_state == 1) {
            viewHolder.stateTv.setText("活动进行中...");
            viewHolder.countDownView.stop();
            viewHolder.countDownView.setVisibility(View.GONE);
            viewHolder.stateTv.setVisibility(View.VISIBLE);

        } else if (bean.activity_state == 2) {
            //已结束
            viewHolder.stateTv.setText("活动已结束");
            // Ended items show the ended label, with the countdown stopped and hidden as in the
            // in-progress case.
            viewHolder.countDownView.stop();
            viewHolder.countDownView.setVisibility(View.GONE);
            viewHolder.stateTv.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife binds in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.item_foreshow_goods_iv)
        ImageView goodsImgIv;
        @Bind(R.id.item_foreshow_video_iv)
        ImageView videoPlayIV;
        @Bind(R.id.item_foreshow_title_tv)
        TextView titleTv;
        @Bind(R.id.item_foreshow_original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.item_foreshow_price_tv)
        TextView priceTv;
        @Bind(R.id.item_foreshow_countDownView)
        CountDownView countDownView;
        @Bind(R.id.item_foreshow_state_tv)
        TextView stateTv;
        @Bind(R.id.item_foreshow_guideContent_tv)
        TextView guideContentTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void playVideo(String videoUrl) {
        Utils.playVideo(mContext, videoUrl);
    }
}
