/*
 * Fills the rows of a list of GoodsBean items and reuses inflated rows through a ViewHolder kept
 * in the view's tag. Each row shows the goods image, the sale price, the struck-through original
 * price, the name, the description and an amount. It also shows a banner whose icon, color and
 * text depend on whether the activity has ended.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class ReviewAdapter extends BaseAbsAdapter<GoodsBean> {

    public ReviewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflation, binding and one-time scaling happen only for a new row; a recycled row hands
        // back its holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_review_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GoodsBean goodsBean = getItem(position);
        // The strike-through flag is OR-ed into the paint's existing flags, so setting it again on
        // a recycled row changes nothing.
        viewHolder.originalPriceTv.getPaint().setFlags(viewHolder.originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Image loading is skipped once the context is no longer usable.
        if (Utils.isContextAlive(mContext)) {
            Glide.with(mContext)
                    .load(goodsBean.goods_img)
                    .placeholder(R.mipmap.allmorentu)
                    .into(viewHolder.pictureIv);
        }

        // Only state 2 counts as ended; every other value, including 0, shows the running style.
        if (goodsBean.activity_state == 2) {//2：结束
            viewHolder.secIv.setImageResource(R.mipmap.ic_overdue_sec);
            viewHolder.secLayout.setBackgroundColor(Color.parseColor("#767678"));
            viewHolder.statusTv.setText("活动结束");
        } else { //其他：进行中
            viewHolder.secIv.setImageResource(R.mipmap.ic_sec);
            viewHolder.secLayout.setBackgroundColor(Color.parseColor("#FC3381"));
            // The alpha goes on the background that setBackgroundColor has just installed or
            // updated. A value of 192 out of 255 leaves the banner about three quarters opaque.
            viewHolder.secLayout.getBackground().setAlpha(192);
            viewHolder.statusTv.setText("疯狂抢购中");
        }
        viewHolder.priceTv.setText("¥" + goodsBean.price);
        viewHolder.originalPriceTv.setText("¥" + goodsBean.goods_price);
        viewHolder.nameTv.setText(goodsBean.goods_name);
        viewHolder.descTv.setText(goodsBean.goods_desc);
        // An empty or null amount clears the text, so a recycled row does not keep the previous
        // item's count.
        if (!TextUtils.isEmpty(goodsBean.num)) {
            viewHolder.mountTv.setText("x" + goodsBean.num);
        } else {
            viewHolder.mountTv.setText("");
        }

        return convertView;
    }

    /**
     * Caches the nine row views, so getView needs no view lookups after the first bind.
     */
    static class ViewHolder {
        @Bind(R.id.picture_iv)          ImageView pictureIv;
        @Bind(R.id.sec_layout)          LinearLayout secLayout;
        @Bind(R.id.sec_iv)              ImageView secIv;
        @Bind(R.id.price_tv)            TextView priceTv;
        @Bind(R.id.original_price_tv)   TextView originalPriceTv;
        @Bind(R.id.status_tv)           TextView statusTv;
        @Bind(R.id.name_tv)             TextView nameTv;
        @Bind(R.id.desc_tv)             TextView descTv;
        @Bind(R.id.mount_tv)            TextView mountTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
