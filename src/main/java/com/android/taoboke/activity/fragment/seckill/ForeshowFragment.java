/*
 * Shows a paged list of upcoming flash-sale goods with pull-to-refresh and load-more at the end of
 * the list. onRefresh resets to page 1, clears dataSource and posts a ForeshowRefreshEvent before
 * loading; onLastItemVisible loads the next page unless a request is pending. getData numbers each
 * request so that only the newest reply updates page, dataSource and loading. Refreshes also run
 * when the fragment becomes visible and when a CountDownEndEvent arrives on the main thread while
 * the view exists.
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

public class ForeshowFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.foreshow_new_lv)
    PullToRefreshListView foreshowLv;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    private ForeshowAdapter foreshowAdapter;
    /**
     * Owned here and handed to the adapter after every change; cleared on refresh, appended to on
     * each non-empty page.
     */
    private List<GoodsBean> dataSource;
    /**
     * Next page to request; it advances only when a page arrives with items, so a failed or empty
     * request leaves it pointing at the same page.
     */
    private int page = 1;
    /** True while the latest page request has not answered yet. */
    private boolean loading;
    /** Number of the latest page request; replies to older requests are ignored. */
    private int requestSeq;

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
        // Prevents a second request for the same page while the first is still pending.
        if (loading) {
            return;
        }
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh does not wait for a pending request; the new request number makes the earlier
        // reply be ignored.
        page = 1;
        dataSource.clear();
        EventBus.getDefault().post(new ForeshowRefreshEvent());
        // Passing the cleared list empties the screen at once instead of keeping the old items
        // until the reply arrives.
        foreshowAdapter.setDataSource(dataSource);
        getData();
    }

    void getData() {
        loading = true;
        // Example: a load-more sends request 3, then a pull-to-refresh sends request 4; when the
        // reply to 3 arrives, requestNo is 3 and requestSeq is 4, so it is dropped without
        // touching page or dataSource.
        final int requestNo = ++requestSeq;
        ActivityApi.listActivityGoods("activityGoods", page, 1, 0, new HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> response, Call call, Response response2) {
                if (requestNo != requestSeq) {
                    return;
                }
                loading = false;

                List<GoodsBean> goodsBeans = response.data.get("list");
                if (!ListUtils.isEmpty(goodsBeans)) {
                    page++;
                    dataSource.addAll(goodsBeans);
                    foreshowLv.setOnLastItemVisibleListener(ForeshowFragment.this);
                } else {
                    // An empty page removes the end-of-list listener so scrolling to the bottom
                    // stops requesting; only a later refresh can load a page that restores it.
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
                // Stale failures still go through HudCallback's own error handling but leave
                // fragment state to the newest request.
                super.onError(call, response2, e);
                if (requestNo != requestSeq) {
                    return;
                }
                // page is left unchanged, so the next load-more retries the same page.
                loading = false;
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
