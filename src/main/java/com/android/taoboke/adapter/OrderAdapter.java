/*
 * Fills order list rows from OrderBean items with the goods name, a status label mapped from the
 * item's state string, and the integral. Rows are reused through a holder kept in the view's tag.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.OrderBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class OrderAdapter extends BaseAbsAdapter<OrderBean> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets a holder and AutoUtils sizing; a recycled row gets its
        // holder back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderBean item = getItem(position);
        holder.nameTv.setText(item.goods_name);
        // Maps the state strings "0" to "4" onto fixed labels; for example, "3" shows 已结算. Any
        // other string matches no case, so the status text keeps whatever the row showed before.
        switch (item.state) {
            case "0":
                holder.statusTv.setText("全部");
                break;
            case "1":
                holder.statusTv.setText("已付款");
                break;
            case "2":
                holder.statusTv.setText("已收货");
                break;
            case "3":
                holder.statusTv.setText("已结算");
                break;
            case "4":
                holder.statusTv.setText("已失效");
                break;
        }
        holder.integralTv.setText(item.integral);
        return convertView;
    }

    /**
     * Holds the row's views after ButterKnife.bind so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.status_tv)
        TextView statusTv;
        @Bind(R.id.integral_tv)
        TextView integralTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
