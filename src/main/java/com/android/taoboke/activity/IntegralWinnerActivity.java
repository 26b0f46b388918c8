/*
 * Shows the winner for the activity id passed in the intent. initView, pull-to-refresh and
 * reaching the last item all send the same request. Each success replaces the adapter's list
 * instead of appending to it. On error the refresh indicator is still ended.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.adapter.WinnerAdapter;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IntegralWinnerActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.winner_lv)
    PullToRefreshListView winnerLv;

    /**
     * Read from the "activity_id" intent extra and passed to the request as is. getStringExtra
     * returns null when the extra is absent.
     */
    private String activity_id;
    private WinnerAdapter winnerAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_integral_winner;
    }

    @Override
    protected void initView(View v) {
        initLeftTv("", "中奖名单", R.mipmap.ic_back);
        activity_id = getIntent().getStringExtra("activity_id");
        winnerAdapter = new WinnerAdapter(this);
        winnerLv.setAdapter(winnerAdapter);
        winnerLv.setOnRefreshListener(this);
        getData();
    }

    private void getData() {
        ActivityApi.getIntegralWinner(this, activity_id, new HudCallback<LzyResponse<UserBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<UserBean> response, Call call, okhttp3.Response r) {
                // The response carries a single UserBean, so this list holds zero or one entries.
                // Null data shows an empty list.
                List<UserBean> dataSource = new ArrayList<>();
                if (response.data!=null){
                    dataSource.add(response.data);
                }
                winnerAdapter.setDataSource(dataSource);
                winnerLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                winnerLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // There is no page parameter, so this repeats the same request and replaces the list
        // again.
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }
}
