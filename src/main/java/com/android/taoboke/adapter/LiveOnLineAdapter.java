/*
 * Adapts a list of LiveInfoBean items into list rows. Each row shows the publisher's avatar, the
 * publisher's name and an optional send time, then either the hb block or the message block,
 * chosen by the item's type. getView reuses rows through a ViewHolder kept in the view's tag, so
 * each branch sets visibility and content again to replace whatever an earlier item left on a
 * recycled row. The message block's container is emptied and refilled on each call, with a new
 * TextView for text or a LiveOnlineGoodsView for goods. A tap on the hb block posts an
 * IntStringPair on the default EventBus for other code to handle.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.LiveInfoBean;
import com.android.taoboke.event.IntStringPair;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.util.imagetext.HtmlTextUtils;
import com.android.taoboke.widget.LiveOnlineGoodsView;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ScreenUtils;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播体验室adapter
 */
public class LiveOnLineAdapter extends BaseAbsAdapter<LiveInfoBean> {
    private Context mContext;
    /**
     * Widest a text message may render, computed once from the screen width minus 64dp and passed
     * to HtmlTextUtils. For example, if 64dp converts to 192px on a 1080px-wide screen, the limit
     * is 888px.
     */
    private int msgMaxWidth = 0;

    public LiveOnLineAdapter(Context context) {
        super(context);
        mContext = context;
        msgMaxWidth = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dpToPx(mContext, 64.0F);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Only a newly inflated row gets a holder and the AutoUtils sizing pass; a recycled
            // row already carries both through its tag.
            convertView = mInflater.inflate(R.layout.item_live_online_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LiveInfoBean item = getItem(position);
        if (item != null) {
            // Selects the row's form: 3 shows the hb block, 2 a text message, and 0 or 1 a goods
            // card. Any other value sets neither block's visibility or content.
            final Integer type = item.getType();

            // The Glide load starts only while Utils.isContextAlive reports the context usable;
            // otherwise the avatar view keeps what it already shows.
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(item.getPublisher_img()).placeholder(R.mipmap.ic_logo_normal).into(holder.publisherImgIV);
            }
            holder.publisherNameTV.setText(item.getPublisher_name());

            // A null or empty send time hides the time view with GONE, so it takes no space,
            // rather than showing it blank.
            if (!StringUtils.isEmpty(item.getSend_time())) {
                holder.timeTV.setText(item.getSend_time());
                holder.timeTV.setVisibility(View.VISIBLE);
            } else {
                holder.timeTV.setVisibility(View.GONE);
            }

            // A non-empty color string goes through Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse. The fallback to the colors
            // captured in ViewHolder is needed because a recycled row may still carry another
            // item's color.
            if (!StringUtils.isEmpty(item.getPublisher_color())) {
                holder.publisherNameTV.setTextColor(Color.parseColor(item.getPublisher_color()));
            } else {
                holder.publisherNameTV.setTextColor(holder.defaultNameColors);
            }

            // In the hb form the message block is only hidden, not cleared. The title falls back
            // to a fixed greeting when the item's hb title is null or empty.
            if (type == 3) {                //领取红包 消息
                holder.hbLayout.setVisibility(View.VISIBLE);
                holder.msgLayout.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.getHb_title())) {
                    holder.hbTitleTV.setText(item.getHb_title());
                } else {
                    holder.hbTitleTV.setText("恭喜发财，大吉大利");
                }
            } else if (type == 2) {               //文字消息
                // Clearing first matters on recycled rows; without it, each bind would add another
                // TextView below the ones left by earlier items.
                holder.msgContentLayout.removeAllViews();
                holder.hbLayout.setVisibility(View.GONE);
                holder.msgLayout.setVisibility(View.VISIBLE);
                String html = StringUtils.isEmpty(item.getText()) ? "" : item.getText();
                // Plain, case-sensitive text replacement before the markup reaches HtmlTextUtils.
                // For example, "<font color='red'>hi</font>" becomes "<blblfont
                // color='red'>hi</blblfont>", while "<FONT" is left as it is.
                html = html.replace("<font", "<blblfont");
                html = html.replace("/font>", "/blblfont>");
                TextView textView = new TextView(mContext);
                textView.setTextColor(mContext.getResources().getColor(R.color.font_black));
                HtmlTextUtils.setHtmlText(textView, html, msgMaxWidth);
                holder.msgContentLayout.addView(textView);
            } else if (type == 0 || type == 1) {                //商品消息
                holder.msgContentLayout.removeAllViews();
                holder.hbLayout.setVisibility(View.GONE);
                holder.msgLayout.setVisibility(View.VISIBLE);
                LiveOnlineGoodsView goodsView = new LiveOnlineGoodsView(mContext);
                goodsView.initData(item);
                // Fixes the goods card's width at three quarters of the screen width, cast down to
                // an int; for example, a 1080px screen gives 810px. Its height wraps its content.
                goodsView.setLayoutParams(new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));

                holder.msgContentLayout.addView(goodsView);
            }
            // The listener is replaced on each bind so that it captures this item's type and item.
            // Only type 3 posts, carrying 1 and the item's hb id; a tap on any other row does
            // nothing.
            holder.hbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 3) {
                        EventBus.getDefault().post(new IntStringPair(1, item.getHb_id()));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind, and is kept in the row's tag so getView
     * skips the lookups when it reuses a row.
     */
    static class ViewHolder {
        @Bind(R.id.item_liveOnline_time_tv)
        TextView timeTV;
        @Bind(R.id.item_liveOnline_publisherImg_iv)
        ImageView publisherImgIV;          //发布消息头像
        @Bind(R.id.item_liveOnline_publisherName_tv)
        TextView publisherNameTV;          //发布消息者昵称
        @Bind(R.id.item_liveOnline_hb_rl)
        RelativeLayout hbLayout;           //红包布局
        @Bind(R.id.item_liveOnline_hb_sign_tv)
        TextView hbSignTV;                 //红包符号
        @Bind(R.id.item_liveOnline_hb_title_tv)
        TextView hbTitleTV;                //红包标题
        @Bind(R.id.item_liveOnline_hb_subTitle_tv)
        TextView hbSubTitleTV;             //红包副标题
        @Bind(R.id.item_liveOnline_msg_ll)
        LinearLayout msgLayout;            //消息内容布局
        @Bind(R.id.item_liveOnline_msgContent_rl)
        RelativeLayout msgContentLayout;         //消息内容
        /**
         * The name view's colors as inflated, read right after binding; getView restores them
         * whenever an item has no publisher color.
         */
        ColorStateList defaultNameColors;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultNameColors = publisherNameTV.getTextColors();
        }
    }
}
