/*
 * Lists the user's bank-card accounts and returns the one tapped to the screen that opened it.
 * initView sets up the list with a footer that opens BankCardAddActivity for request code 1.
 * getData loads accounts from UserApi into cardList and the adapter, and runs again whenever that
 * request returns. A tap posts the chosen account on the default EventBus, sets result 1 and
 * finishes.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.BankCardAdapter;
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
 * Description:银行卡活动
 */

public class BankCardActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.bankCard_lv)
    ListView listView;
    private BankCardAdapter bankCardAdapter;
    /**
     * Null until the first load succeeds, then replaced by each reload.
     */
    private List<ThirdAccountBean> cardList;
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("","银行卡",R.mipmap.ic_back);
        bankCardAdapter = new BankCardAdapter(this);
        listView.setAdapter(bankCardAdapter);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(20);

        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_bank_card_footview, null);
        // The footer sits at position cardList.size(), so the size check in onItemClick ignores
        // it, and its own click listener opens the add screen.
        listView.addFooterView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BankCardActivity.this,BankCardAddActivity.class);
                startActivityForResult(intent,1);
            }
        });
        getData();
    }
    private void getData() {
        UserApi.getThirdAccounts(this, 3, new HudCallback<LzyResponse<List<ThirdAccountBean>>>(this) {

            @Override
            public void onSuccess(LzyResponse<List<ThirdAccountBean>> response, Call call, Response response1) {
                cardList = response.data;
                bankCardAdapter.setDataSource(cardList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for any result code, including a cancelled add.
        if(requestCode == 1){
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cardList != null && cardList.size() > position) {
            // Posted before finish, so a subscriber gets it; for example, tapping position 0 of
            // two cards posts the first card.
            EventBus.getDefault().post(new AccountHolder(cardList.get(position)));
            setResult(1);
            finish();

        }
    }
}
