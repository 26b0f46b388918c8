/*
 * Fills list rows from LiveBean items in one of two forms. A goods row (isDetails) shows an image,
 * name, prices, a "from" source line and a purchase button; a plain row shows an image and a
 * description. getView recycles rows through a tagged ViewHolder and then shows exactly one of
 * normalLayout and bottomLayout. The purchase button passes the goods url and activity id to a
 * TradeLauncher shared by all rows. Images load through Glide with a placeholder, and only while
 * Utils.isContextAlive accepts the context.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.activity.MainActivity;
import com.android.taoboke.activity.ReviewInfoActivity;
import com.android.taoboke.alibc.TradeLauncher;
import com.android.taoboke.bean.LiveBean;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.StateButton;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class LiveAdapter extends BaseAbsAdapter<LiveBean> {

    /**
     * One launcher instance serves every row; each click listener reaches it through the adapter.
     */
    private TradeLauncher alibcTradeExtend = new TradeLauncher();

    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The strike-through bit is OR-ed into the existing paint flags. Repeating this on a
        // recycled row changes nothing once the bit is set.
        holder.originalPriceTv.getPaint().setFlags(holder.originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final LiveBean item = getItem(position);
        // Each branch sets the visibility of both sections, because a recycled row may still show
        // the other form.
        if (item.isDetails) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            if (item.goodsBean != null) {
                if (Utils.isContextAlive(mContext)) {
                    Glide.with(mContext).load(item.goodsBean.goods_img).placeholder(R.mipmap.allmorentu).into(holder.bottomPictureIv);
                }
                holder.nameTv.setText(item.goodsBean.goods_name);
                holder.bottomDescTv.setText(item.goodsBean.goods_desc);
                // Prices are prefixed with ¥, so a price of "9.9" shows as "¥9.9".
                holder.priceTv.setText("¥" + item.goodsBean.price);
                holder.originalPriceTv.setText("¥" + item.goodsBean.goods_price);
                holder.wayTv.setText("from" + item.goodsBean.way);
                holder.bottomDescTv.setText(item.goodsBean.goods_desc);
            }

            // The button is shown only when a goods url exists. The listener below checks the same
            // condition again at click time.
            if (item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)) {
                holder.seckillBtn.setVisibility(View.GONE);
            } else {
                holder.seckillBtn.setVisibility(View.VISIBLE);
            }

            // A new listener replaces the one from the row's previous use. It captures this call's
            // final item, so a recycled button acts on the item it now shows.
            holder.seckillBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.goodsBean == null || TextUtils.isEmpty(item.goodsBean.url)) {
                        ToastUtils.showToast(mContext, "URL已经失效");
                    } else {
                        BaseActivity activity;
                        // openCustomWebView needs a BaseActivity. The context is used as
                        // MainActivity when it is one and is otherwise cast to ReviewInfoActivity,
                        // so the adapter must be built with one of these two or the click throws
                        // ClassCastException.
                        if (mContext instanceof MainActivity) {
                            activity = (MainActivity) mContext;
                        } else {
                            activity = (ReviewInfoActivity) mContext;
                        }
                        alibcTradeExtend.openCustomWebView(activity, item.goodsBean.url, item.goodsBean.activity_id);
                    }
                }
            });
        } else {
            // A plain row uses only img and description; goodsBean is not read here.
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(item.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
            }
            holder.descTv.setText(item.description);
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.desc_tv)
        TextView descTv;

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.normal_layout)
        LinearLayout normalLayout;

        @Bind(R.id.bottom_picture_iv)
        ImageView bottomPictureIv;
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.original_price_tv)
        TextView originalPriceTv;
        @Bind(R.id.way_tv)
        TextView wayTv;
        @Bind(R.id.bottom_desc_tv)
        TextView bottomDescTv;
        @Bind(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @Bind(R.id.seckill_btn)
        StateButton seckillBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
