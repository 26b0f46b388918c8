/*
 * Shows one bank name per row from a list of BankInfoBean, reusing recycled rows through a
 * ViewHolder stored in each row's tag.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.BankInfoBean;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.zhy.autolayout.utils.AutoUtils;

public class BankInfoAdapter extends BaseAbsAdapter<BankInfoBean> {

    public BankInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated, given its holder and sized by AutoUtils once; recycled rows skip
        // this and only get their text replaced.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bank_info_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankInfoBean bankInfoBean = getItem(position);
        holder.bankNameTv.setText(bankInfoBean.getBank_name());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_bankInfoList_name_tv)
        TextView bankNameTv;

        /**
         * ButterKnife fills bankNameTv from the row before getView uses it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
