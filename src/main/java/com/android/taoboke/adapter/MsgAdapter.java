/*
 * Fills message list rows from MsgBean items with a title, content and creation time, reusing rows
 * through a holder kept in the view's tag. The item's flag decides whether the title is painted in
 * fake bold. getView reads the item fields directly and does not check for null.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.MsgBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class MsgAdapter extends BaseAbsAdapter<MsgBean> {

    public MsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created and AutoUtils sizing applied only for a newly inflated row; a
        // recycled row gets its holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_msg_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgBean item = getItem(position);
        holder.titleTv.setText(item.title);
        holder.contentTv.setText(item.content);
        holder.dataTv.setText(item.create_time);
        // Only a flag exactly equal to "0" turns fake bold off; null or any other string turns it
        // on. Both branches set the paint, so a recycled row never keeps the previous item's
        // weight.
        if ("0".equals(item.flag)) {
            holder.titleTv.getPaint().setFakeBoldText(false);
        } else {
            holder.titleTv.getPaint().setFakeBoldText(true);
        }
        return convertView;
    }

    /**
     * Holds the row's views after ButterKnife.bind so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.msg_type_iv)
        ImageView msgTypeIv;
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.data_tv)
        TextView dataTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
