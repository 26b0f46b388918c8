/*
 * Fills notice list rows from NoticeBean items, showing each item's title and creation time. Rows
 * are reused through a holder kept in the view's tag, so the two text views are looked up only
 * once per inflated row.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.NoticeBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class NoticeAdapter extends BaseAbsAdapter<NoticeBean> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated, given a holder and sized by AutoUtils only when the list offers
        // no view to reuse; otherwise the tag supplies the holder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_notice_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both text views are set on every call, so a recycled row always shows the current item.
        NoticeBean item = getItem(position);
        holder.titleTv.setText(item.title);
        holder.timeTv.setText(item.create_time);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.notice_item_title_tv)
        TextView titleTv;
        @Bind(R.id.notice_item_time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
