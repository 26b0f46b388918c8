/*
 * Shows the user's third-party accounts of type 2 in a list with an "add" footer and lets the user
 * pick one. initView wires the adapter and footer, then loads the data through getData. The footer
 * opens ZfbAccountAddActivity with request code 1, and the list reloads when that activity
 * returns. Tapping an account posts it on the EventBus as an AccountHolder and closes this screen
 * with result code 1.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.ZfbAccountAdapter;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ThirdAccountBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.AccountHolder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝账号
 */
public class ZfbAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.zfbAccount_lv)
    ListView listView;
    private ZfbAccountAdapter zfbAccountAdapter;
    /**
     * Last list received from the server. It stays null until the first response arrives, which is
     * why onItemClick checks it before indexing.
     */
    private List<ThirdAccountBean> cardList;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_zfb_account;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("","支付宝",R.mipmap.ic_back);
        zfbAccountAdapter = new ZfbAccountAdapter(this);
        listView.setAdapter(zfbAccountAdapter);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(16);

        // The footer sits after the data rows, so its position equals cardList.size() and
        // onItemClick's bounds check ignores it. Its own click listener handles the tap instead.
        View foot = LayoutInflater.from(this).inflate(R.layout.layout_bank_card_footview,null);
        TextView addTv = (TextView) foot.findViewById(R.id.bankCard_add_title_tv);
        addTv.setText("添加支付宝账号");
        listView.addFooterView(foot);
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZfbAccountActivity.this,ZfbAccountAddActivity.class);
                // Request code 1 is what onActivityResult checks to reload the list, whatever
                // result code comes back.
                startActivityForResult(intent,1);
            }
        });
        getData();
    }

    private void getData() {
        UserApi.getThirdAccounts(this, 2, new HudCallback<LzyResponse<List<ThirdAccountBean>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<ThirdAccountBean>> response, Call call, Response response2) {
                // Replaces the list rather than appending to it, so reloading after an add does
                // not duplicate rows.
                cardList = response.data;
                zfbAccountAdapter.setDataSource(cardList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match cardList indexes because no header rows are added. For example, with 2
        // accounts, positions 0 and 1 are accepted and position 2 (the footer) is not.
        if (cardList != null && cardList.size() > position){
            EventBus.getDefault().post(new AccountHolder(cardList.get(position)));
            // Result code 1 goes with the EventBus post that carries the chosen account.
            setResult(1);
            finish();
        }
    }
}
