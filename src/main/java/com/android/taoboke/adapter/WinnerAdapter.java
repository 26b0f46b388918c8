/*
 * Shows UserBean winners as rows with an avatar, a name, an id line and a time line. getView
 * reuses rows through a ViewHolder kept in the tag, loads the avatar with Glide, and fills the
 * three text views from the bean at that position.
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
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class WinnerAdapter extends BaseAbsAdapter<UserBean> {
    public WinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_integral_winner_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserBean bean = getItem(position);
        // Glide is called only when Utils.isContextAlive accepts mContext; otherwise the load is
        // skipped and pictureIv is left as it was.
        if (Utils.isContextAlive(mContext)) {
            // The allmorentu placeholder is shown until the avatar from bean.img is loaded.
            Glide.with(mContext).load(bean.img).placeholder(R.mipmap.allmorentu).into(holder.pictureIv);
        }
        // The nickname is displayed after passing through Utils.maskMiddle, not as stored.
        holder.nameTv.setText(Utils.maskMiddle(bean.nickname));
        holder.subTv.setText("中奖ID：" + bean.uid);
        holder.timeTv.setText("中奖时间：" + bean.luckTime);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.picture_iv)
        ImageView pictureIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.sub_tv)
        TextView subTv;
        @Bind(R.id.time_tv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
