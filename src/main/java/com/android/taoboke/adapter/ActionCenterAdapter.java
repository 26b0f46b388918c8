/*
 * Lists ActionCenterBean tasks, each with a title and a status label that also acts as a claim
 * button. The label follows has_get first and then finished. Tapping it on a finished, unclaimed
 * task either posts BindPhoneEvent or sends UserApi.getActivity. A successful claim redraws the
 * list and posts IntegralUpdateEvent on EventBus. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.android.taoboke.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.ActionCenterBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.event.BindPhoneEvent;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SpUtil;
import com.bravafen.library.adapter.BaseAbsAdapter;
import com.bravafen.library.utils.StringUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ActionCenterAdapter extends BaseAbsAdapter<ActionCenterBean> {

    public ActionCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and sizes a row only when no recycled view is offered; a recycled one already
        // carries its ViewHolder in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_action_center_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActionCenterBean item = getItem(position);
        holder.titleTv.setText(item.title);

        //finished:1完成；0未完成   //has_get:0未领取；1已领取
        if (item.has_get == 1) {
            holder.getTv.setText("已领取");
            holder.getTv.setTextColor(Color.parseColor("#ff2c80"));
        }else{
            if (item.finished == 0) {
                holder.getTv.setText("未完成");
                holder.getTv.setTextColor(Color.parseColor("#666666"));
            } else if (item.finished == 1) {
                holder.getTv.setText("领取");
                holder.getTv.setTextColor(Color.parseColor("#ff2c80"));
            }
        }
        // A new listener is attached on every bind so a recycled row acts on the item now at this
        // position.
        holder.getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claimed tasks and tasks with finished other than 1 ignore the tap.
                if(item.has_get == 1){
                    return;
                }
                if (item.finished == 1) {
                    // The phone stored through SpUtil matters only for the usr_act_id "101" case
                    // below.
                    String phone = SpUtil.getInstance(mContext).getString(SpUtil.PHONE);

                    // For usr_act_id "101" with no stored phone, only BindPhoneEvent is posted and
                    // no request is sent.
                    if("101".equals(item.usr_act_id) && StringUtils.isEmpty(phone)){
                        EventBus.getDefault().post(new BindPhoneEvent());
                    }else{
                        UserApi.getActivity(mContext, item.usr_act_id, new HudCallback<LzyResponse<Map<String, Object>>>(
                                (Activity) mContext, false) {
                            @Override
                            public void onSuccess(LzyResponse<Map<String, Object>> lzyResponse, Call call, Response response) {
                                // Redraws the rows from the current data source and posts
                                // IntegralUpdateEvent for EventBus subscribers.
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new IntegralUpdateEvent());
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.get_tv)
        TextView getTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
