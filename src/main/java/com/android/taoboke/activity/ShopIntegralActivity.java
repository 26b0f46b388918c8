/*
 * Lists integral activities in a pull-to-refresh list that loads one page at a time. page and
 * dataSource are shared by the loaders: reaching the last item increments page and appends, while
 * pulling down resets to page 1 with an empty list. An IntegralJoinedEvent from the event bus
 * triggers the same reset. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so it receives events only while it exists.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ListView;

import com.android.taoboke.R;
import com.android.taoboke.adapter.ShopIntegralAdapter;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.IntegralJoinedEvent;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Integral shop: the integral activities, paged, each joined with integral through
 * ShopIntegralAdapter's ShopConfirmDialog. A join reloads the list from page 1.
 */
public class ShopIntegralActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private PullToRefreshListView listView;
    private ShopIntegralAdapter shopIntegralAdapter;
    /**
     * Holds every loaded page; the adapter is handed this same list after each load.
     */
    private List<GoodsBean> dataSource = new ArrayList<>();
    /**
     * Number of the page last asked for, stepped back when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_shop_integral;
    }

    @Override
    protected void initView(View contentView) {
        initLeftTv("", "一元抽奖", R.mipmap.ic_back);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.shopIntegral_lv);
        shopIntegralAdapter = new ShopIntegralAdapter(this);
        listView.setAdapter(shopIntegralAdapter);
        listView.setOnRefreshListener(this);
        // Also set again after each non-empty page, since an empty page removes it.
        listView.setOnLastItemVisibleListener(this);
        EventBus.getDefault().register(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        ActivityApi.listIntegralActivities(this, page, new HudCallback<LzyResponse<Map<String, List<GoodsBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<GoodsBean>>> response, Call call, Response response1) {
                List<GoodsBean> list = response.data.get("list");
                // An empty page ends paging until a refresh brings rows again.
                if (!CollectionUtils.isEmpty(list)) {
                    dataSource.addAll(list);
                    listView.setOnLastItemVisibleListener(ShopIntegralActivity.this);
                } else {
                    listView.setOnLastItemVisibleListener(null);
                }
                shopIntegralAdapter.setDataSource(dataSource);
                listView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Steps back so the next scroll asks for the failed page again: if page 3 fails,
                // page returns to 2 and the next last-item reach requests 3; page 1 is never
                // lowered.
                if (page > 1) {
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onLastItemVisible() {
        // Raised before the request; onError lowers it again if the page fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Emptied before the request so page 1 replaces the rows instead of adding to them.
        dataSource.clear();
        getData();
    }

    /**
     * Posted once a join went through: the activities' progress has changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(IntegralJoinedEvent event) {
        // null is passed because onRefresh does not use its argument.
        onRefresh(null);
    }
}
