/*
 * Shows a paged list of upcoming flash-sale goods with pull-to-refresh and load-more. onRefresh
 * resets page to 1, clears dataSource and posts a ForeshowRefreshEvent; onLastItemVisible advances
 * page and calls getData unless a request is pending. getData appends each non-empty page and
 * toggles the end-of-list listener and the no-data layout. Refreshes also run when the fragment
 * becomes visible and on each CountDownEndEvent delivered on the main thread while the view
 * exists.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.adapter.ForeshowAdapter;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.event.ForeshowRefreshEvent;
import com.android.taoboke.event.CountDownEndEvent;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.ListUtils;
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

public class ForeshowNewFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.foreshow_new_lv)
    PullToRefreshListView foreshowLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    private ForeshowAdapter foreshowAdapter;
    /**
     * Owned here and handed to the adapter after every change; cleared on refresh and appended to
     * on each non-empty page.
     */
    private List<GoodsBean> dataSource;
    private int page = 1;
    /**
     * Set when getData starts and cleared by either callback; only onLastItemVisible consults it.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foreshow_new, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        foreshowAdapter = new ForeshowAdapter(getActivity());
        dataSource = new ArrayList<>();
        foreshowLv.setAdapter(foreshowAdapter);
        foreshowLv.getRefreshableView().setOnItemClickListener(this);
        foreshowLv.setOnLastItemVisibleListener(this);
        foreshowLv.setOnRefreshListener(this);
        foreshowLv.getRefreshableView().setDivider(null);
        foreshowLv.getRefreshableView().setFooterDividersEnabled(false);
        foreshowLv.getRefreshableView().setHeaderDividersEnabled(false);
        foreshowLv.getRefreshableView().setDividerHeight(20);
        noDataTv.setText("【目前暂无秒杀预告，请查看秒杀直播】");
        // setUserVisibleHint can fire before this point while dataSource is still null, so the
        // first load of an already visible fragment starts here.
        if (getUserVisibleHint()) {
            onRefresh(foreshowLv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLastItemVisible() {
        // Advanced before the request and stepped back if it fails. Example: with page 1
        // shown, reaching the end requests page 2.
        if (loading) {
            return;
        }
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh ignores loading and always restarts from page 1.
        page = 1;
        dataSource.clear();
        EventBus.getDefault().post(new ForeshowRefreshEvent());
        // Passing the cleared list empties the screen at once instead of keeping the old items
        // until the reply arrives.
        foreshowAdapter.setDataSource(dataSource);
        getData();
    }

    /**
     * Requests the page held in `page` and appends its items; a failed request for a later page
     * steps `page` back so that page is requested again.
     */
    void getData() {
        loading = true;
        ActivityApi.listActivityGoods("activityGoods", page, 1, 0, new HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> response, Call call, Response response2) {
                // Cleared before the reply is examined, so load-more is allowed again whatever the
                // page held.
                loading = false;
                List<GoodsBean> goodsBeans = response.data.get("list");
                if (!ListUtils.isEmpty(goodsBeans)) {
                    dataSource.addAll(goodsBeans);
                    foreshowLv.setOnLastItemVisibleListener(ForeshowNewFragment.this);
                } else {
                    // Example: page 3 comes back empty, so page stays 3 and the listener is
                    // removed; nothing more is requested until a refresh resets page to 1.
                    foreshowLv.setOnLastItemVisibleListener(null);
                }
                // Decided by the accumulated list, not the latest page, so an empty later page
                // keeps the earlier items shown.
                if (ListUtils.isEmpty(dataSource)) {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                foreshowAdapter.setDataSource(dataSource);
                foreshowLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response2, Exception e) {
                super.onError(call, response2, e);
                loading = false;
                // Example: load-more moves page from 2 to 3, the request fails, page returns to 2,
                // and the next end-of-list event raises it to 3 again; a failed page-1 refresh
                // leaves page at 1.
                if (page > 1) {
                    page--;
                }
                foreshowLv.onRefreshComplete();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CountDownEnd(CountDownEndEvent event) {
        onRefresh(foreshowLv);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // dataSource is null until onActivityCreated, so hints arriving earlier are ignored and
        // onActivityCreated starts the load instead.
        if (isVisibleToUser && dataSource != null) {
            onRefresh(foreshowLv);
        }
    }
}
