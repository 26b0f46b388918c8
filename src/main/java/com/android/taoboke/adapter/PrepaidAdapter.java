/*
 * Shows recharge options from PrepaidBean items and tracks the chosen one through each bean's
 * isSelect flag. getView reuses rows through a tagged ViewHolder and draws selected and unselected
 * items with different colors and backgrounds. setSelected updates the flags and triggers a
 * redraw.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.PrepaidBean;
import com.android.taoboke.util.Utils;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 话费充值列表
 */
public class PrepaidAdapter extends BaseAbsAdapter<PrepaidBean> {
    public PrepaidAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_prepaid_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // 自动适配拉伸的关键代码
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PrepaidBean prepaidBean = getItem(position);

        // goods_name is the text shown in the price view.
        viewHolder.priceTv.setText(prepaidBean.goods_name);
        // 启用分配单位：元
        if (Utils.isCentsConversionEnabled()) {
            // GONE removes the integral view from the layout, so it takes no space.
            viewHolder.integralTv.setVisibility(View.GONE);
        } else {
            viewHolder.integralTv.setVisibility(View.VISIBLE);
            // The integral is parsed as a double and truncated: "150.5" shows 积分：150.
            viewHolder.integralTv.setText("积分：" + Double.valueOf(prepaidBean.integral).intValue());
        }

        // Both branches set both colors and the background, so a reused row never keeps the look
        // of a previously selected item.
        if (prepaidBean.isSelect) {
            viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.color_prepaid));
            viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.color_prepaid));
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_select_grey));
        } else {
            viewHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            viewHolder.integralTv.setTextColor(mContext.getResources().getColor(R.color.color_text_sub));
            convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_grey));
        }

        return convertView;
    }

    /**
     * Clears every flag, then marks the list element equal to prepaidBean, found by indexOf and so
     * by equals. prepaidBean must be in mDataSource, since indexOf returns -1 otherwise and
     * get(-1) throws. notifyDataSetChanged then redraws the rows with the new flags.
     */
    public void setSelected(PrepaidBean prepaidBean) {
        for (PrepaidBean bean : mDataSource) {
            if (bean.isSelect) {
                bean.isSelect = false;
            }
        }
        mDataSource.get(mDataSource.indexOf(prepaidBean)).isSelect = true;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.price_tv)
        TextView priceTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
