/*
 * Renders each IntegralBillBean as a list row showing a signed amount, a type name and a creation
 * time, colored by whether the amount is positive. getView inflates the row layout only when no
 * recycled view is passed in. A new row gets a ViewHolder filled by ButterKnife, stored in the
 * view's tag and scaled once with AutoUtils. A recycled row reuses its tagged holder, and then
 * every field is refilled from getItem(position).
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
import com.android.taoboke.bean.IntegralBillBean;
import com.android.taoboke.util.Utils;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class IntegralBillAdapter extends BaseAbsAdapter<IntegralBillBean> {

    public IntegralBillAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView is a recycled row whose holder and sizing are already set up, so
        // only its contents change.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_integra_bill_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        IntegralBillBean bean = getItem(position);
        // Only positive amounts get an explicit "+". Integral 5 gives "+" plus
        // formatPriceWithUnit("5"). Integral -3 passes "-3" with no prefix, and zero also gets no
        // prefix.
        holder.intrgralTv.setText((bean.integral > 0 ? "+" : "") + Utils.formatPriceWithUnit(bean.integral + ""));
        holder.typeTv.setText(bean.type_name);
        // Both branches set both colors on every call because a recycled row keeps the previous
        // row's colors. Zero falls into the second color.
        if (bean.integral > 0) {
            holder.intrgralTv.setTextColor(Color.parseColor("#ff2c80"));
            holder.typeTv.setTextColor(Color.parseColor("#ff2c80"));
        } else {
            holder.intrgralTv.setTextColor(Color.parseColor("#002af0"));
            holder.typeTv.setTextColor(Color.parseColor("#002af0"));
        }
        // Appending "" makes a String whatever type create_time has.
        holder.dateTv.setText(bean.create_time + "");
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.title_tv)
        TextView dateTv;
        @Bind(R.id.get_tv)
        TextView intrgralTv;
        @Bind(R.id.type_tv)
        TextView typeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
