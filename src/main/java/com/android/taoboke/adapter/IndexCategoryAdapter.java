/*
 * Shows one navigation category per cell as an icon loaded by URL plus a name, reusing recycled
 * cells through the holder kept in the view tag.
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
import com.android.taoboke.bean.IndexNavigationBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class IndexCategoryAdapter extends BaseAbsAdapter<IndexNavigationBean> {

    public IndexCategoryAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_index_category, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Scaling is applied once, when the cell is inflated; recycled cells already carry it.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IndexNavigationBean indexNavigationBean = getItem(position);
        // When Utils.isContextAlive fails, no load starts, and a recycled cell keeps its previous
        // icon while the title still changes.
        if (Utils.isContextAlive(mContext)) {
            // With DiskCacheStrategy.NONE the icon is neither written to nor read from Glide's
            // disk cache, so a load that misses the memory cache fetches the source again.
            Glide.with(mContext).load(indexNavigationBean.getIcon())
                    .placeholder(R.mipmap.allmorentu_circle)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.imageView);
        }
        holder.titleTV.setText(indexNavigationBean.getName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_index_category_iv)
        ImageView imageView;
        @Bind(R.id.item_index_category_title)
        TextView titleTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
