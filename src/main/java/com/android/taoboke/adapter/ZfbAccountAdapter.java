/*
 * Lists ThirdAccountBean accounts, each row showing the account, an optional account name and a
 * delete icon. Tapping delete sends the account's id through UserApi.deleteThirdAccount. Only when
 * the callback's onSuccess runs is that bean removed from the adapter's data and the list
 * refreshed. Rows are recycled through a ViewHolder kept in the view's tag.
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
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ThirdAccountBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ZfbAccountAdapter extends BaseAbsAdapter<ThirdAccountBean> {
    /**
     * Kept here so the click listener and the request callback can use the Context passed to the
     * constructor.
     */
    private Context context;

    public ZfbAccountAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zfb_account_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row deletes the item it currently shows
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read at click time from the position captured when the row was last
                // bound, then held as item so the success handler removes that same object.
                final ThirdAccountBean item = getItem(position);
                UserApi.deleteThirdAccount(context, item.getId(), new HudCallback<LzyResponse<Object>>(context) {
                    @Override
                    public void onSuccess(LzyResponse<Object> response, Call call, Response response1) {
                        // Removal is by object rather than index, so the matching account is
                        // removed even if positions shifted while the request was pending.
                        getDataSource().remove(item);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        final ThirdAccountBean bean = getItem(position);
        holder.accountTv.setText(bean.getAccount());
        // An empty or missing name hides the view and clears its text, so a recycled row shows no
        // stale name.
        if (!StringUtils.isEmpty(bean.getAccount_name())) {
            holder.accountNameTv.setText(bean.getAccount_name());
            holder.accountNameTv.setVisibility(View.VISIBLE);
        } else {
            holder.accountNameTv.setText("");
            holder.accountNameTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_zfb_account_tv)
        TextView accountTv;
        @Bind(R.id.item_zfb_accountName_tv)
        TextView accountNameTv;
        @Bind(R.id.item_zfb_delete_iv)
        ImageView deleteIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
