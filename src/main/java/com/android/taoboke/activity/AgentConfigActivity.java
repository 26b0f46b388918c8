/*
 * Edits which contacts hold a permission for an agent setting and saves the choice. The intent's
 * "type" and "title" extras pick the list to fetch and the title; loaded items seed authIdList,
 * which select-all and FlagHolder events then keep in step, and save joins it into a
 * pipe-separated string. The rule is inverted by type: type 1 collects ids whose auth is 1, every
 * other type those whose auth is 0.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.AgentApi;
import com.android.taoboke.adapter.AgentConfigAdapter;
import com.android.taoboke.bean.AgentConfigBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.FlagHolder;
import com.bravafen.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentConfigActivity extends BaseActivity {
    @Bind(R.id.agentSys_config_lv)
    ListView configLV;
    @Bind(R.id.agentSys_config_all_ck)
    CheckBox allCheckBox;
    /**
     * Taken from the "type" extra, 0 when absent; it picks the inclusion rule for authIdList and
     * the config code sent on save.
     */
    private int type;
    private String title;
    private AgentConfigAdapter adapter;
    private List<AgentConfigBean> dataSource = new ArrayList<>();
    /**
     * Ids sent on save; the select-all and event paths check contains before adding.
     */
    private List<Integer> authIdList = new ArrayList<>();
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_agent_config;
    }

    @Override
    protected void initView(View view) {
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        initLeftTv("", title, R.mipmap.ic_back);
        // Registered before data loads so FlagHolder events arrive while the screen is open;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        adapter = new AgentConfigAdapter(AgentConfigActivity.this);
        configLV.setAdapter(adapter);
        initData();
    }

    private void initData() {
        AgentApi.listAgentContacts(type, new HudCallback<LzyResponse<List<AgentConfigBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<AgentConfigBean>> response, Call call, okhttp3.Response response1) {
                if (!CollectionUtils.isEmpty(response.data)) {
                    // The field now points at the response list itself, so setAuth in
                    // changeAllCheckBox changes these same objects.
                    dataSource = response.data;
                    boolean isAgent = type == 1 ? true : false;
                    for (int j = 0; j < dataSource.size(); j++) {
                        Integer auth = dataSource.get(j).getAuth();
                        // Example: with type 1 an item of auth 1 is collected; with type 2 that
                        // item is skipped and one of auth 0 is collected.
                        if (isAgent && auth == 1 || !isAgent && auth == 0) {
                            authIdList.add(dataSource.get(j).getId());
                        }
                    }
                    adapter.setDataSource(dataSource);
                }
            }
        });
    }

    private void updateConfig(int configType, String ids) {
        AgentApi.updateUserConfig(configType, ids, new HudCallback<LzyResponse<Object>>(this) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, okhttp3.Response response1) {
                setResult(1);
                toastShow("保存成功");
                finish();
            }
        });
    }

    private void changeAllCheckBox() {
        if (!CollectionUtils.isEmpty(dataSource)) {
            boolean isChecked = allCheckBox.isChecked();
            boolean isAgent = type == 1 ? true : false;
            authIdList.clear();
            for (int j = 0; j < dataSource.size(); j++) {
                // Every row's auth follows the select-all state, and the id list is rebuilt from
                // that state under the same type rule.
                dataSource.get(j).setAuth(isChecked ? 1 : 0);
                if (isAgent && isChecked || !isAgent && !isChecked) {
                    if (!authIdList.contains(dataSource.get(j).getId()))
                        authIdList.add(dataSource.get(j).getId());
                } else {
                    authIdList.remove(dataSource.get(j).getId());
                }
            }
            adapter.setDataSource(dataSource);
        }

    }

    @OnClick({R.id.agentSys_config_all_ck, R.id.agentSys_config_save_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.agentSys_config_save_btn:
                StringBuffer id = new StringBuffer();
                for (Integer bean : authIdList) {
                    // Each id gets a trailing separator, so ids 3 and 7 become "3|7|"; an empty
                    // list sends an empty string.
                    id.append(bean).append("|");
                }
                int btnType;
                // Maps screen type to the code passed to updateConfig: 1 gives 2, 2 gives 4, 3
                // gives 5, anything else, including the default 0, gives 1.
                switch (type) {
                    case 1:
                        btnType = 2;
                        break;
                    case 2:
                        btnType = 4;
                        break;
                    case 3:
                        btnType = 5;
                        break;
                    default:
                        btnType = 1;
                        break;
                }
                updateConfig(btnType, id.toString());
                break;
            case R.id.agentSys_config_all_ck://全选
                changeAllCheckBox();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentConfigEven(FlagHolder message) {
        boolean isAgent = type == 1 ? true : false;
        // Same rule as initData: enabled adds the value for type 1 and disabled adds it for other
        // types; the opposite case removes it.
        if (isAgent && message.getEnabled() || !isAgent && !message.getEnabled()) {
            if (!authIdList.contains(message.getValue())) {
                authIdList.add(message.getValue());
            }
        } else {
            authIdList.remove(message.getValue());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
