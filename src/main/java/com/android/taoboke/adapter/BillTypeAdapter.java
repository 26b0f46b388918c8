/*
 * Lists IntegralBillTypeBean type names and highlights the row whose position equals selectIndex.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.IntegralBillTypeBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class BillTypeAdapter extends BaseAbsAdapter<IntegralBillTypeBean> {

    /**
     * Position of the highlighted row, set from outside; -1, or any value outside the list,
     * highlights nothing. Rows only pick up a change when the list redraws, for example after
     * notifyDataSetChanged.
     */
    public int selectIndex = -1;

    public BillTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_integral_bill_type, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IntegralBillTypeBean data = getItem(position);
        holder.nameTv.setText(data.getTypeName());

        // Both branches set the background and the text color, so a recycled row that was
        // highlighted is reset when it shows another position.
        if(selectIndex == position){
            holder.nameTv.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.nameTv.setTextColor(Color.WHITE);
        }else{
            holder.nameTv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.nameTv.setTextColor(Color.parseColor("#424242"));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_integralBillType_tv)
        TextView nameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
