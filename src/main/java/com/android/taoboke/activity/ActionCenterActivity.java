/*
 * Shows a task list fetched from the server and reloads it when an IntegralUpdateEvent is posted.
 * initView registers with EventBus, attaches the adapter and requests the data; each successful
 * response appends to the shared list field and hands that list to the adapter. A reload clears
 * the list before requesting again, so entries are not doubled. onDestroy undoes the EventBus
 * registration.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.adapter.ActionCenterAdapter;
import com.android.taoboke.bean.ActionCenterBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.event.IntegralUpdateEvent;
import com.android.taoboke.event.BindPhoneEvent;
import com.android.taoboke.callback.HudCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */

public class  ActionCenterActivity extends BaseActivity {
    @Bind(R.id.action_center_lv)
    ListView actionCenterLv;
    /**
     * Owned by the activity and passed to the adapter as the same instance on every response.
     */
    private List<ActionCenterBean>list=new ArrayList<>();
    private ActionCenterAdapter actionCenterAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_action_center;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "新手任务", R.mipmap.ic_back);
        EventBus.getDefault().register(this);
        actionCenterAdapter=new ActionCenterAdapter(this);
        actionCenterLv.setAdapter(actionCenterAdapter);
        getData();
    }

    private void getData() {
        UserApi.getNewestActivities(this, new HudCallback<LzyResponse<Map<String,List<ActionCenterBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String,List<ActionCenterBean>>> rspn, Call call, Response response) {
                // The payload is a map whose "list" key holds the tasks.
                List<ActionCenterBean> list1=rspn.data.get("list");
                list.addAll(list1);
                actionCenterAdapter.setDataSource(list);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(IntegralUpdateEvent ev){
        // Clearing first matters because getData appends rather than replaces.
        list.clear();
        getData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindPhoneEven(BindPhoneEvent event){
        toastShow("请绑定手机");
        startIntent(BindingActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
