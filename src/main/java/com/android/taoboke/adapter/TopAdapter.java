/*
 * Renders ArticleBean rows using the data, inflater and getItem inherited from BaseAbsAdapter.
 * getCount caps the number of rows at six. getView recycles each row through a ViewHolder kept in
 * the view's tag.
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
import com.android.taoboke.bean.ArticleBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class TopAdapter extends BaseAbsAdapter<ArticleBean> {

    public TopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_top_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArticleBean bean = getItem(position);
        // Style "1" rows show the bare title with the play icon and duration. Other rows get a
        // bullet prefix and hide both video views. Each branch sets both visibilities, so a
        // recycled row never keeps the previous state.
        if ("1".equals(bean.style)) {
            holder.titleTv.setText(bean.title);
            holder.playTimeTv.setText(bean.video_time);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.playTimeTv.setVisibility(View.VISIBLE);
        } else {
            holder.titleTv.setText("●  " + bean.title);
            holder.imageView.setVisibility(View.GONE);
            holder.playTimeTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    // At most six entries are shown
    @Override
    public int getCount() {
        // For example, 10 items give 6 and 4 items give 4, so positions past the sixth are never
        // requested.
        return mDataSource.size() <= 6 ? mDataSource.size() : 6;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.play_iv)
        ImageView imageView;
        @Bind(R.id.play_time_tv)
        TextView playTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
