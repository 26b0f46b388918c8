/*
 * Binds each ArticleBean to one list row showing its title, reusing rows through a ViewHolder kept
 * in the row's tag.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.bean.ArticleBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Help articles on how to get integral, one title per row.
 */
public class GetIntegralAdapter extends BaseAbsAdapter<ArticleBean> {

    public GetIntegralAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since the list
            // attaches the row itself.
            convertView = mInflater.inflate(R.layout.item_get_integral_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Scaling runs only when a row is first inflated; a reused row was already scaled.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleBean bean = getItem(position);
        holder.titleTv.setText(bean.title);
        return convertView;
    }

    /**
     * Keeps the title view so reused rows skip the findViewById lookup.
     */
    static class ViewHolder {
        TextView titleTv;

        ViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.title_tv);
        }
    }
}
