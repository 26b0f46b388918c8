/*
 * Shows AgentConfigBean entries as rows with an image, a nickname and an auth switch. Flipping a
 * switch posts a FlagHolder with the entry's id and the new switch state on EventBus. The bean
 * itself is left unchanged by the adapter.
 */
package com.android.taoboke.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.bean.AgentConfigBean;
import com.android.taoboke.event.FlagHolder;
import com.android.taoboke.util.ImageOptions;
import com.android.taoboke.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.adapter.BaseAbsAdapter;

import org.greenrobot.eventbus.EventBus;

public class AgentConfigAdapter extends BaseAbsAdapter<AgentConfigBean> {

    private Context context;

    public AgentConfigAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_agent_config, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.utils.AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AgentConfigBean item = getItem(position);

        // The image loads through ImageLoader with ImageOptions.defaultOptions(), and the nickname
        // passes through Utils.nullToDash before display.
        ImageLoader.getInstance().displayImage(item.getImg(), holder.imgIV, ImageOptions.defaultOptions());
        holder.nickNameTV.setText(Utils.nullToDash(item.getNick_name()));
        // A null auth counts as off; the null check keeps the comparison with 1 from unboxing
        // null. Only the value 1 turns the switch on.
        holder.authSwitch.setChecked(item.getAuth() != null && item.getAuth() == 1);
        holder.authSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the switch has already toggled, so isChecked() gives
                // the new state, not the one bound above.
                SwitchCompat sw = (SwitchCompat) v;
                FlagHolder flag = new FlagHolder(item.getId(), sw.isChecked());
                EventBus.getDefault().post(flag);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_agentConfig_iv)
        ImageView imgIV;
        @Bind(R.id.item_agentConfig_nickName_tv)
        TextView nickNameTV;
        @Bind(R.id.item_agentConfig_auth_switch)
        SwitchCompat authSwitch;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
