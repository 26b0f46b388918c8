/*
 * Shows a paged list of orders of one type, read from the fragment's "type" argument, along with
 * today's settled and unsettled points. onActivityCreated wires the pull-to-refresh list and loads
 * page 1. Reaching the last item raises page and loads again, while a pull refresh resets page to
 * 1, empties the list and reloads. Each successful response appends orders to the shared list and
 * hands the whole list to the adapter. An empty page removes the last-item listener so paging
 * stops until a later non-empty page restores it.
 */
package com.android.taoboke.activity.fragment.order;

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
import com.android.taoboke.adapter.OrderAdapter;
import com.android.taoboke.api.OrderApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.OrderBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private OrderAdapter orderAdapter;
    /**
     * Accumulates every page loaded since the last refresh; the adapter is handed this same list
     * after each response.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each request; onLastItemVisible increments it before loading
     * and onRefresh resets it to 1.
     */
    private int page = 1;
    @Bind(R.id.order_lv)
    PullToRefreshListView orderLv;
    @Bind(R.id.integral_settlement_tv)
    TextView integralSettlementTv;
    @Bind(R.id.integral_unsettlement_tv)
    TextView integralUnsettlementTv;
    /**
     * Order type taken from the arguments, default 0, and sent to the API as a string.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        orderAdapter = new OrderAdapter(getActivity());
        orderLv.setAdapter(orderAdapter);
        orderLv.setOnLastItemVisibleListener(this);
        orderLv.setOnRefreshListener(this);
        orderLv.getRefreshableView().setOnItemClickListener(this);
        orderLv.getRefreshableView().setDivider(null);
        orderLv.getRefreshableView().setFooterDividersEnabled(false);
        orderLv.getRefreshableView().setHeaderDividersEnabled(false);
        orderLv.getRefreshableView().setDividerHeight(20);
        // Requires arguments to be set on the fragment; a missing "type" key leaves type at 0.
        type = getArguments().getInt("type", 0);
        getData();
    }

    private void getData() {
        OrderApi.listOrders(this,
                page,
                type + "",
                null,
                null,
                new HudCallback<LzyResponse<OrderBean>>(this) {

                    @Override
                    public void onSuccess(LzyResponse<OrderBean> stringLzyResponse, Call call, Response response) {
                        // A non-empty page is appended and re-enables end-of-list paging. An empty
                        // page detaches the listener so that scrolling to the end does not keep
                        // requesting ever higher pages.
                        if (!ListUtils.isEmpty(stringLzyResponse.data.orders)) {
                            list.addAll(stringLzyResponse.data.orders);
                            orderLv.setOnLastItemVisibleListener(OrderFragment.this);
                        } else {
                            orderLv.setOnLastItemVisibleListener(null);
                        }
                        integralSettlementTv.setText("今天待结算积分：" + stringLzyResponse.data.integral_unsettlement);
                        integralUnsettlementTv.setText("今天已结算积分：" + stringLzyResponse.data.integral_settlement);
                        orderAdapter.setDataSource(list);
                        // Ends the pull-to-refresh indicator for both refresh loads and paging
                        // loads.
                        orderLv.onRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the refresh indicator after the callback's own error handling has
                        // run.
                        orderLv.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLastItemVisible() {
        // Example: after the first load page is 1; reaching the last item sets it to 2 and
        // requests page 2, whose orders are appended to list.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Clearing before the request means page 1's response replaces the old data instead of
        // extending it.
        list.clear();
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
