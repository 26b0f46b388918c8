/*
 * Lists ThirdAccountBean accounts. Each row shows a bank name taken from the remark, the account
 * name, and the account number split into groups of four. A delete icon asks UserApi to remove the
 * account. Only on success is that bean dropped from the adapter's data source and the list
 * redrawn.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ThirdAccountBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardAdapter extends BaseAbsAdapter<ThirdAccountBean> {
    private Context context;

    public BankCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bank_card_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Bound on every call so a recycled row deletes its current item
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at tap time from the position captured at bind time. It is
                // kept as selected, so the success callback removes that bean by object rather
                // than by index.
                final ThirdAccountBean selected = getItem(position);
                UserApi.deleteThirdAccount(context, selected.getId(), new HudCallback<LzyResponse<Object>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<Object> response, Call call, Response response1) {
                        getDataSource().remove(selected);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        final ThirdAccountBean item = getItem(position);

        // The bank name is the second |-separated field of the remark; an empty remark, or one
        // without |, shows a blank name.
        if(!StringUtils.isEmpty(item.getRemark()) && item.getRemark().contains("|")){
            // The limit -1 keeps trailing empty fields, so "abc|" still yields two parts; because
            // the remark contains |, temp[1] always exists.
            String[] temp = item.getRemark().split("\\|", -1);
            holder.bankNameTv.setText(temp[1]);
        } else {
            holder.bankNameTv.setText("");
        }

        holder.accountNameTv.setText(item.getAccount_name());
        holder.accountTv.setText(covertAccount(item.getAccount()));
        return convertView;
    }

    /**
     * Groups the number in fours separated by single spaces, with no trailing space. For
     * "1234567890", count is 2: i=0 and i=1 append "1234 " and "5678 ", then i=2 cuts end 12 down
     * to 10 and appends "90", giving "1234 5678 90". Fewer than four characters are returned as
     * is; an empty or null account gives "".
     */
    private String covertAccount(String account) {
        StringBuffer buffer = new StringBuffer("");
        if (!TextUtils.isEmpty(account)) {
            int count = account.length() / 4;
            if (count == 0) {
                buffer.append(account);
            } else {
                // Runs count+1 passes. When the length is a multiple of four, the pass before the
                // last reaches end == length and adds no space, and the last pass appends the
                // empty substring(length, length). For example "12345678" gives "1234 5678".
                for (int i = 0; i <= count; i++) {
                    int start = i * 4;
                    boolean isAddCharSequence = true;
                    int end = start + 4;
                    if (account.length() <= (end)) {
                        end = account.length();
                        isAddCharSequence = false;
                    }
                    buffer.append(account.substring(start, end));
                    if (isAddCharSequence) {
                        buffer.append(" ");
                    }
                }
            }
        }
        return buffer.toString();
    }

    static class ViewHolder {
        @Bind(R.id.item_bankCard_bankName_tv)
        TextView bankNameTv;
        @Bind(R.id.item_bankCard_accountName_tv)
        TextView accountNameTv;
        @Bind(R.id.item_bankCard_account_tv)
        TextView accountTv;
        @Bind(R.id.item_bankCard_delete_iv)
        ImageView deleteIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
