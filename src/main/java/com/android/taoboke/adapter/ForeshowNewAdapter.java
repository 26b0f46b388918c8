/*
 * Fills one product row with an image, a title, bullet descriptions, an optional video button, and
 * either a countdown/state block or a two-price block, chosen by the mode string given at
 * construction. Rows are recycled through the holder kept in the view tag, so each bind resets
 * what it uses. Descriptions are split on "@". When there are several, fitMinFontSize first lowers
 * the shared descMinFontSize so each part fits maxWidth on one line, then createDescLayout builds
 * every bullet row at that size.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.util.DateUtil;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.CountDownView;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;

import java.util.Date;

public class ForeshowNewAdapter extends BaseAbsAdapter<GoodsBean> {

    /**
     * Pixel font size for description text, shared by fitMinFontSize and createDescLayout; the 28
     * is replaced in the constructor and again at each bind.
     */
    private float descMinFontSize = 28f;
    private int maxWidth = 200;
    private String type = "foreshow";

    public ForeshowNewAdapter(Context c, String type) {
        super(c);
        descMinFontSize = DisplayUtils.spToPx(mContext, 14f);
        // Width one description line may take: screen width minus 50dp. For example, a 1080px
        // screen where 50dp is 150px gives 930px.
        maxWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext, 50f);
        // A null type keeps "foreshow"; a value other than "foreshow" or "review" leaves both
        // blocks as the layout or the recycled row left them.
        if (type != null) {
            this.type = type;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_foreshow_new_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean mGoodsBean = getItem(position);
        // Loads only when Utils.isContextAlive passes; otherwise the image view keeps what it
        // showed before.
        if (Utils.isContextAlive(mContext)) {
            Glide.with(mContext)
                    .load(mGoodsBean.goods_img)
                    .placeholder(R.mipmap.allmorentu).into(holder.goodsImgIv);
        }
        holder.titleTv.setText(mGoodsBean.goods_name);
        // A recycled row still holds the previous product's description rows, so they are removed
        // first.
        holder.descLl.removeAllViews();
        // The reset is needed because fitMinFontSize only lowers the value; without it, one row's
        // smallest size would carry into all later rows.
        descMinFontSize = DisplayUtils.spToPx(mContext, 14f);
        if (!TextUtils.isEmpty(mGoodsBean.goods_desc_temp)) {
            // split drops trailing empty parts, so "a@" gives one part and takes the single-part
            // branch, while "a@b" gives two.
            String[] descs = mGoodsBean.goods_desc_temp.split("@");
            // One part keeps the base size and may wrap; two or more parts are each held to one
            // line at the smallest fitted size.
            if (descs.length == 1) {
                LinearLayout layout = createDescLayout(descs[0], false);
                holder.descLl.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                fitMinFontSize(descs);
                for (String desc : descs) {
                    LinearLayout layout = createDescLayout(desc, true);
                    holder.descLl.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        if (TextUtils.isEmpty(mGoodsBean.video_url)) {
            holder.videoPlayRl.setVisibility(View.GONE);
        } else {
            holder.videoPlayRl.setVisibility(View.VISIBLE);
            holder.videoPlayTimeTv.setText(mGoodsBean.video_time);
            // The listener is replaced on each bind, so it plays the video of the product now
            // shown; a hidden button keeps its old listener but is GONE.
            holder.videoPlayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(mGoodsBean.video_url);
                }
            });
        }
        if ("foreshow".equals(type)) {
            holder.countDownRl.setVisibility(View.VISIBLE);
            holder.priceLl.setVisibility(View.GONE);
            holder.priceTv.setText(mGoodsBean.price);
            // State 0 with a start time still ahead shows the countdown; state 0 with an empty or
            // past time shows the same text as state 1, and state 2 shows the ended text. Any
            // other value changes none of these views.
            if (mGoodsBean.activity_state == 0) {
                try {
                    // The empty check keeps parse from getting an empty string; a start time equal
                    // to now is not after it and takes the else branch.
                    if (!TextUtils.isEmpty(mGoodsBean.start_time)
                            && DateUtil.DATE_FORMAT.parse(mGoodsBean.start_time).after(new Date())) {
                        holder.countDownView.setStartTime(mGoodsBean.start_time);
                        holder.countDownView.setVisibility(View.VISIBLE);
                        holder.stateTv.setVisibility(View.GONE);
                    } else {
                        holder.stateTv.setText("秒杀开始，等待直播中...");
                        holder.countDownView.stop();
                        holder.countDownView.setVisibility(View.GONE);
                        holder.stateTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            } else if (mGoodsBean.activity_state == 1) {
                holder.stateTv.setText("秒杀开始，等待直播中...");
                holder.countDownView.stop();
                holder.countDownView.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
            } else if (mGoodsBean.activity_state == 2) {
                holder.stateTv.setText("秒杀已结束");
                holder.countDownView.stop();
                holder.countDownView.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
            }
        } else if ("review".equals(type)) {
            holder.countDownRl.setVisibility(View.GONE);
            holder.priceLl.setVisibility(View.VISIBLE);
            holder.originalPriceTv.setText(mGoodsBean.goods_price);
            holder.discountPriceTv.setText(mGoodsBean.price);
        }

        return convertView;
    }

    private void playVideo(String path) {
        Utils.playVideo(mContext, path);
    }

    /**
     * Builds one bullet row: a dot at 10sp in a 20dp-high slot, then the text at descMinFontSize
     * pixels with 10dp left padding. center only limits the text to one line, which is the case
     * fitMinFontSize sized it for.
     */
    private LinearLayout createDescLayout(String desc, boolean center) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView dotTv = new TextView(mContext);
        dotTv.setText("●");
        dotTv.setTextSize(10f);
        dotTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        layout.addView(dotTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(mContext, 20f)));
        TextView descTv = new TextView(mContext);
        descTv.setText(desc);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
        descTv.setPadding(DisplayUtils.dpToPx(mContext, 10f), 0, 0, 0);
        descTv.setTextColor(mContext.getResources().getColor(R.color.font_black));
        if (center) {
            descTv.setLines(1);
        }
        layout.addView(descTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Each part is measured with the same padding and current size, and the smallest fitted size
     * is kept in descMinFontSize. Within one row the value only decreases; getView resets it
     * before each row's descriptions are built. For example, 42px with fits of 42 and 38 leaves
     * 38.
     */
    private void fitMinFontSize(String[] descs) {
        TextView descTv;
        for (String desc : descs) {
            // Set up like the view createDescLayout builds, with the same text, size and padding,
            // so the measured fit matches the drawn row; it is never attached to a layout.
            descTv = new TextView(mContext);
            descTv.setText(desc);
            descTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
            descTv.setPadding(DisplayUtils.dpToPx(mContext, 10f), 0, 0, 0);
            float fontSize = Utils.fitTextSize(descTv, maxWidth, desc);
            if (fontSize < descMinFontSize) {
                descMinFontSize = fontSize;
            }
        }
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind from the binder class and kept as the
     * row's tag.
     */
    static
    class ViewHolder {
        @Bind(R.id.item_foreshow_goods_iv)
        ImageView goodsImgIv;
        @Bind(R.id.item_foreshow_play_rl)
        RelativeLayout videoPlayRl;
        @Bind(R.id.item_foreshow_play_time_tv)
        TextView videoPlayTimeTv;
        @Bind(R.id.item_foreshow_title_tv)
        TextView titleTv;
        @Bind(R.id.item_foreshow_desc_ll)
        LinearLayout descLl;
        @Bind(R.id.item_foreshow_price_tv)
        TextView priceTv;
        @Bind(R.id.item_foreshow_countDownView)
        CountDownView countDownView;
        @Bind(R.id.item_foreshow_state_tv)
        TextView stateTv;
        @Bind(R.id.item_foreshow_countDown_ll)
        RelativeLayout countDownRl;
        @Bind(R.id.item_foreshow_price_ll)
        LinearLayout priceLl;
        @Bind(R.id.item_foreshow_original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.item_foreshow_discountPrice_tv)
        TextView discountPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
