/*
 * Shows a chat conversation, one ServiceBean per row, and each row holds both a service-side and a
 * client-side bubble. getView reuses rows through a ViewHolder in the view's tag. It shows exactly
 * one of the two layouts, chosen by the bean's isService flag, and puts the message text into that
 * one.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.ServiceBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 聊天列表适配器
 */
public class ServiceAdapter extends BaseAbsAdapter<ServiceBean> {

    public ServiceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated, bound and scaled once; later calls take the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_service_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceBean bean = getItem(position);

        // Both visibilities are set every time because a recycled row may last have shown the
        // other side.
        if (bean.isService) {// 客服
            viewHolder.serviceLayout.setVisibility(View.VISIBLE);
            viewHolder.clientLayout.setVisibility(View.GONE);
        } else {// 用户
            viewHolder.serviceLayout.setVisibility(View.GONE);
            viewHolder.clientLayout.setVisibility(View.VISIBLE);
        }
        // The message text is written to the text view of the visible layout.
        (bean.isService ? viewHolder.serviceTv : viewHolder.clientTv).setText(bean.content);
        return convertView;
    }

    /**
     * Binds the layouts and text views of both sides so that either side can be shown for any
     * message.
     */
    static class ViewHolder {
        @Bind(R.id.service_tv)      TextView serviceTv;
        @Bind(R.id.service_layout)  LinearLayout serviceLayout;
        @Bind(R.id.client_tv)       TextView clientTv;
        @Bind(R.id.client_layout)   LinearLayout clientLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
