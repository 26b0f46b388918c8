/*
 * Shows the current flash-sale goods in a pull-to-refresh list, followed by one details row built
 * from the reply's activity field. Each refresh clears the list and makes one request through
 * getData; the reply's goods are appended, then a LiveBean marked isDetails that wraps the
 * activity. requestSeq drops replies from superseded requests, and a null liveLv drops replies
 * that arrive after the view is unbound. Refreshes come from pull-down, from becoming visible, and
 * from any LiveBean posted on EventBus between onActivityCreated and onDestroyView.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.adapter.LiveNewAdapter;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LiveBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bezier.RedPacketsSurfaceVew;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.live_lv)
    PullToRefreshListView liveLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private LiveNewAdapter liveAdapter;
    /**
     * Looked up in onActivityCreated and hidden at once; nothing else here touches it.
     */
    private RedPacketsSurfaceVew redPacketsSurfaceVew;

    /**
     * Cleared on each refresh and handed to the adapter after each reply that carries data.
     */
    List<LiveBean> list = new ArrayList<>();
    /**
     * Raised once per request; only the reply carrying the latest number is applied.
     */
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so liveRefresh runs only while the
        // view exists.
        EventBus.getDefault().register(this);
        redPacketsSurfaceVew = (RedPacketsSurfaceVew) findViewById(R.id.bezier_surface);
        redPacketsSurfaceVew.setVisibility(View.GONE);
        liveAdapter = new LiveNewAdapter(getActivity());
        liveLv.setAdapter(liveAdapter);
        liveLv.setOnRefreshListener(this);
        liveLv.getRefreshableView().setDivider(null);
        liveLv.getRefreshableView().setFooterDividersEnabled(false);
        liveLv.getRefreshableView().setHeaderDividersEnabled(false);
        liveLv.getRefreshableView().setDividerHeight(20);
        noDataTv.setText("【目前暂无秒杀直播，请查看秒杀预告，或者秒杀回顾】");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible)
            System.out.print(menuVisible);
        else
            System.out.print(menuVisible);
    }

    /**
     * With isRefresh true the list is cleared first; onRefresh clears it itself and passes false.
     */
    public void getData(final boolean isRefresh) {
        if (isRefresh)
            list.clear();
        // Example: a pull-down sends request 5, then becoming visible sends 6; the reply to 5
        // finds requestSeq at 6 and is discarded.
        final int seq = ++requestSeq;

        ActivityApi.getActivityGoodsDetails("activityGoodsDetails", "", new HudCallback<LzyResponse<GoodsBean>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<GoodsBean> response, Call call, Response response2) {
                // ButterKnife.unbind nulls liveLv in onDestroyView, so a late reply stops here
                // instead of touching views.
                if (seq != requestSeq || liveLv == null)
                    return;
                // A reply without data skips the adapter update; only the no-data layout and the
                // refresh state change.
                if (response.data != null) {
                    if (!ListUtils.isEmpty(response.data.list)) {
                        list.addAll(response.data.list);

                        // Example: a reply with three goods gives four rows, the last being the
                        // details row.
                        LiveBean liveBean = new LiveBean();
                        liveBean.isDetails = true;
                        liveBean.goodsBean = response.data.activity;
                        list.add(liveBean);
                    } else {
                        // With no goods, the details row alone is shown, and only when an activity
                        // is present; otherwise the list stays empty and the no-data layout
                        // appears.
                        if (response.data.activity != null) {
                            LiveBean liveBean = new LiveBean();
                            liveBean.isDetails = true;
                            liveBean.goodsBean = response.data.activity;
                            list.add(liveBean);
                        }
                    }

                    liveAdapter.setDataSource(list);
                }
                if (ListUtils.isEmpty(list)) {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                liveLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response2, Exception e) {
                super.onError(call, response2, e);
                // Same guard as in onSuccess: after unbind there is no list left to stop
                // refreshing.
                if (liveLv != null)
                    liveLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is cleared here, so getData is told not to clear it again.
        list.clear();
        getData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveRefresh(LiveBean liveBeans) {
        onRefresh(liveLv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible, the list is reloaded from scratch.
        if (isVisibleToUser) {
            onRefresh(liveLv);
        }
    }
}
