/*
 * Fills one row per HbDetailBean with the user image, the name passed through Utils.maskMiddle,
 * the time, the amount with a fixed unit suffix, and a best badge. The badge shows only when the
 * entry's is_best is 1 and setIsFinish(true) has been called. Rows reuse the holder stored in the
 * view tag.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.HbDetailBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class HbDetailAdapter extends BaseAbsAdapter<HbDetailBean> {

    /**
     * Keeps its own reference to the context also passed to the base constructor; getView uses
     * this one for the liveness check and for Glide.
     */
    private Context mContext;
    private boolean isFinish = false;

    public HbDetailAdapter(Context c) {
        super(c);
        this.mContext = c;
    }

    /**
     * Does not refresh the list itself; rows already shown keep their badge state until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hb_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HbDetailBean item = getItem(position);

        if (item != null) {
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext)
                        .load(item.getUser_img()).placeholder(R.mipmap.allmorentu).into(holder.imgIV);
            }
            holder.nameTV.setText(Utils.maskMiddle(item.getUser_name()));
            holder.timeTV.setText(item.getCreate_time());
            holder.moneyTV.setText(item.getMoney() + "元");
            // is_best is boxed, so the null check comes first to avoid unboxing null; a value of 1
            // without isFinish still hides the badge.
            if (item.getIs_best() != null && item.getIs_best() == 1 && isFinish) {
                holder.bestLayout.setVisibility(View.VISIBLE);
            } else {
                holder.bestLayout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_hbDetail_img_iv)
        ImageView imgIV;
        @Bind(R.id.item_hbDetail_name_tv)
        TextView nameTV;
        @Bind(R.id.item_hbDetail_time_tv)
        TextView timeTV;
        @Bind(R.id.item_hbDetail_money_tv)
        TextView moneyTV;
        @Bind(R.id.item_hbDetail_best_layout)
        LinearLayout bestLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
