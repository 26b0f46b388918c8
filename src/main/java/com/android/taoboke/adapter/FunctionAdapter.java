/*
 * Fills one row per extra function entry with an icon, title, subtitle and arrow, reusing recycled
 * rows through the holder tag. The icon comes from a local resource first, then from a URL loaded
 * with Glide, and is hidden when neither applies. Entries of type "1" then override this with a
 * fixed play icon and no arrow.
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
import com.android.taoboke.bean.ExtendFunctionBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class FunctionAdapter extends BaseAbsAdapter<ExtendFunctionBean> {

    public FunctionAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_function_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ExtendFunctionBean mExtendFunctionBean = getItem(position);

        // A resource id above 0 wins over the URL. An empty URL, or a context that
        // Utils.isContextAlive rejects, hides the icon.
        if (mExtendFunctionBean.getResourceId() > 0) {
            holder.iconIv.setImageResource(mExtendFunctionBean.getResourceId());
            holder.iconIv.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isEmpty(mExtendFunctionBean.getIcon()) && Utils.isContextAlive(mContext)) {
            holder.iconIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mExtendFunctionBean.getIcon())
                    .placeholder(R.mipmap.allmorentu_circle).into(holder.iconIv);
        } else {
            holder.iconIv.setVisibility(View.GONE);
        }

        if ("1".equals(mExtendFunctionBean.getType())) {
            // Clears any Glide load still pending on this recycled view, which could otherwise
            // replace the play icon when it finishes. The play icon and its visibility are set
            // even if the branch above hid the icon.
            Glide.clear(holder.iconIv);
            holder.iconIv.setImageResource(R.mipmap.ic_play);
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.arrowIv.setVisibility(View.GONE);
        } else {
            holder.arrowIv.setVisibility(View.VISIBLE);
        }

        holder.titleTv.setText(mExtendFunctionBean.getTitle());
        if (!StringUtils.isEmpty(mExtendFunctionBean.getSub_title())) {
            holder.subTitleTV.setText(mExtendFunctionBean.getSub_title());
        } else {
            // Set to empty explicitly so a recycled row does not keep the previous entry's
            // subtitle.
            holder.subTitleTV.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.function_icon_iv)
        ImageView iconIv;
        @Bind(R.id.function_title_tv)
        TextView titleTv;
        @Bind(R.id.function_arrow_iv)
        ImageView arrowIv;
        @Bind(R.id.function_subTitle_tv)
        TextView subTitleTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
