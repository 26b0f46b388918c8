/*
 * Fills live list rows from LiveBean items either as a goods panel (isDetails) or as a bulleted
 * description built at runtime. Both forms can show a play control when a video url exists. For
 * descriptions with several "@"-separated parts, getView resets descMinFontSize, fitMinFontSize
 * shrinks it until the widest part fits maxWidth, and createDescLayout then draws every part at
 * that shared size. The shared font state is held in the adapter and reset per row, so getView
 * must run the fitting before building that row's views. Goods rows offer a purchase button
 * through a shared TradeLauncher and a share icon that posts to the default EventBus.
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
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.activity.MainActivity;
import com.android.taoboke.activity.ReviewInfoActivity;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.bean.LiveBean;
import com.android.taoboke.event.TripleStringHolder;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.StateButton;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

public class LiveNewAdapter extends BaseAbsAdapter<LiveBean> {
    /**
     * Stored in pixels. getView resets it for each description row; within a row it only gets
     * smaller.
     */
    private float descMinFontSize = 28.0F;
    /**
     * Width in pixels one description line may take. The constructor replaces 200 with screen
     * width minus 80dp; for example, if dpToPx(80) is 240 on a 1080-pixel-wide screen, maxWidth is
     * 840.
     */
    private int maxWidth = 200;
    private TradeLauncher alibcTradeExtend = new TradeLauncher();

    public LiveNewAdapter(Context context) {
        super(context);
        // Starts at 14sp converted to pixels, the same value getView resets it to before each
        // description.
        descMinFontSize = DisplayUtils.spToPx(mContext, 14.0F);
        maxWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPx(mContext, 80.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_new_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LiveBean item = getItem(position);
        // Both branches may fill these; the play control below is shown only if playUrl ends up
        // non-empty.
        String playUrl = "";
        String playTime = "";
        if (item.isDetails) {
            holder.descLayout.setVisibility(View.GONE);
            holder.infoLayout.setVisibility(View.VISIBLE);
            if (item.goodsBean != null) {
                if (Utils.isContextAlive(mContext)) {
                    Glide.with(mContext).load(item.goodsBean.goods_img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
                }
                holder.titleTv.setText(item.goodsBean.goods_name);
                holder.descTv.setText(item.goodsBean.goods_desc);
                // The discounted price is shown as given, while goods_price gets a ¥ prefix.
                holder.disCountPriceTv.setText(item.goodsBean.price);
                holder.priceTv.setText("¥" + item.goodsBean.goods_price);
                playUrl = item.goodsBean.video_url;
                playTime = item.goodsBean.video_time;
            }

            if (item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)) {
                holder.killBtn.setVisibility(View.GONE);
            } else {
                holder.killBtn.setVisibility(View.VISIBLE);
            }

            // The url check runs again at click time. The context must be MainActivity or
            // ReviewInfoActivity, or the cast throws ClassCastException.
            holder.killBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)) {
                        ToastUtils.showToast(mContext, "URL已经失效");
                    } else {
                        BaseActivity activity;
                        if (mContext instanceof MainActivity) {
                            activity = (MainActivity) mContext;
                        } else {
                            activity = (ReviewInfoActivity) mContext;
                        }
                        alibcTradeExtend.openCustomWebView(activity, item.goodsBean.url, item.goodsBean.activity_id);
                    }
                }
            });

            // Posts the activity id, goods name and price as a TripleStringHolder on the default
            // EventBus. Nothing is posted when goodsBean is null.
            holder.shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.goodsBean != null) {
                        EventBus.getDefault().post(new TripleStringHolder(item.goodsBean.activity_id, item.goodsBean.goods_name, item.goodsBean.price));
                    }
                }
            });
        } else {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            playUrl = item.video_url;
            playTime = item.video_time;
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(item.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
            }
            // Bullet lines added for a recycled row's previous item are removed first, or they
            // would pile up.
            holder.descLayout.removeAllViews();
            if (!TextUtils.isEmpty(item.description_temp)) {
                // Reset here so shrinking done for an earlier row does not carry into this one.
                descMinFontSize = DisplayUtils.spToPx(mContext, 14.0F);
                // Parts are separated by "@". "a@b" gives two single-line parts at one fitted
                // size, and text with no "@" gives one part. String.split drops trailing empty
                // strings, so "a@" also gives one part.
                String[] descs = item.description_temp.split("@");
                // A lone part is drawn at 14sp and may wrap, so no fitting is done.
                if (descs.length == 1) {
                    holder.descLayout.addView(createDescLayout(descs[0], false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    // This must run before the loop because createDescLayout reads descMinFontSize
                    // when it builds each line.
                    fitMinFontSize(descs);
                    for (String str : descs) {
                        holder.descLayout.addView(createDescLayout(str, true), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        if (TextUtils.isEmpty(playUrl)) {
            holder.playLayout.setVisibility(View.GONE);
        } else {
            holder.playLayout.setVisibility(View.VISIBLE);
            holder.playTimeTv.setText(playTime);
            // playUrl is reassigned above, so a final copy is needed for the anonymous listener to
            // capture it.
            final String finalPlayUrl = playUrl;
            holder.playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(finalPlayUrl);
                }
            });
        }
        return convertView;
    }

    /**
     * Builds one horizontal bullet row: a 10sp "●" in a 20dp-high slot, then the text at
     * descMinFontSize pixels with 10dp left padding. When isSingleLine is true the text is limited
     * to one line.
     */
    private LinearLayout createDescLayout(String desc, boolean isSingleLine) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView point = new TextView(mContext);
        point.setText("●");
        // The one-argument setTextSize is in sp, while the description below is set in pixels
        // because descMinFontSize holds pixels.
        point.setTextSize(10.0F);
        point.setTextColor(mContext.getResources().getColor(R.color.font_black));
        linearLayout.addView(point, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(mContext, 20.0F)));

        TextView descLayout = new TextView(mContext);
        descLayout.setText(desc);
        descLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
        descLayout.setPadding(DisplayUtils.dpToPx(mContext, 10.0F), 0, 0, 0);
        descLayout.setTextColor(mContext.getResources().getColor(R.color.font_black));
        if (isSingleLine) {
            descLayout.setLines(1);
        }
        linearLayout.addView(descLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }


    static class ViewHolder {

        @Bind(R.id.item_live_picture_iv)
        ImageView pictureIv;
        @Bind(R.id.item_live_desc_ll)
        LinearLayout descLayout;
        @Bind(R.id.item_live_info_ll)
        RelativeLayout infoLayout;
        @Bind(R.id.item_live_title_tv)
        TextView titleTv;
        @Bind(R.id.item_live_price_tv)
        TextView priceTv;
        @Bind(R.id.item_live_discountPrice_tv)
        TextView disCountPriceTv;
        @Bind(R.id.item_live_desc_tv)
        TextView descTv;
        @Bind(R.id.item_live_kill_btn)
        StateButton killBtn;
        @Bind(R.id.item_live_play_iv)
        RelativeLayout playLayout;
        @Bind(R.id.item_live_play_time)
        TextView playTimeTv;
        @Bind(R.id.item_live_share_im)
        ImageView shareIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Delegates to Utils.playVideo with the adapter's context.
     */
    private void playVideo(String videoUrl) {
        Utils.playVideo(mContext, videoUrl);
    }

    // Shrinks descMinFontSize so every line fits within maxWidth
    private void fitMinFontSize(String[] descs) {
        // Each measuring TextView copies the text, current size and 10dp padding that
        // createDescLayout will use, so the measurement matches what gets drawn. Because the size
        // only decreases, each later part is measured starting from the smallest size so far. For
        // example, if fitTextSize returns 40 and then 36 from a start of 42, descMinFontSize goes
        // 42 → 40 → 36, and every part is drawn at 36.
        for (String str : descs) {
            TextView tempTv = new TextView(mContext);
            tempTv.setText(str);
            tempTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, descMinFontSize);
            tempTv.setPadding(DisplayUtils.dpToPx(mContext, 10.0F), 0, 0, 0);
            float tempSize = Utils.fitTextSize(tempTv, maxWidth, str);
            // Keeps the smallest size across all lines of the row.
            if (tempSize < descMinFontSize) {
                descMinFontSize = tempSize;
            }
        }
    }
}
