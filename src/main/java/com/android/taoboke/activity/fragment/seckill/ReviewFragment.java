/*
 * Shows a searchable list of seckill review goods with pull-to-refresh and load-more paging, and
 * opens a detail screen for a tapped item. list and page hold the paging state: a refresh resets
 * page to 1 and clears list, reaching the last item advances page, and both then call getData. A
 * key returned from SearchActivity is shown in searchTv and triggers a refresh. Tapping an item
 * passes the goods bean's activity_id to ReviewInfoActivity.
 */
package com.android.taoboke.activity.fragment.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.android.taoboke.R;
import com.android.taoboke.activity.ReviewInfoActivity;
import com.android.taoboke.activity.SearchActivity;
import com.android.taoboke.adapter.ReviewAdapter;
import com.android.taoboke.bean.GoodsBean;
import com.bravafen.library.activity.BaseFragment;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.review_lv)
    PullToRefreshListView reviewLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    private ReviewAdapter reviewAdapter;

    private AlibcShowParams alibcShowParams;
    private HashMap<Object, Object> exParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reviewAdapter = new ReviewAdapter(getActivity());
        reviewLv.setAdapter(reviewAdapter);
        reviewLv.setOnRefreshListener(this);
        reviewLv.setOnLastItemVisibleListener(this);
        reviewLv.getRefreshableView().setOnItemClickListener(this);
        reviewLv.getRefreshableView().setDivider(null);
        reviewLv.getRefreshableView().setFooterDividersEnabled(false);
        reviewLv.getRefreshableView().setHeaderDividersEnabled(false);
        reviewLv.getRefreshableView().setDividerHeight(20);

        // Goods already held in list are shown without a request. list is a field that
        // onDestroyView does not clear, so it outlives a recreated view.
        if (CollectionUtils.isEmpty(list)) {
            getData();
        } else {
            reviewAdapter.setDataSource(list);
        }
        noDataTv.setText("【目前暂无秒杀回顾，请查看秒杀直播，或者秒杀预告】");
    }

    /**
     * Paging state shared by onRefresh, onLastItemVisible and getData; page starts at 1.
     */
    List<GoodsBean> list = new ArrayList<>();
    int page = 1;

    void getData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last item becomes visible, page moves one page further.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        // Resetting page and clearing list starts paging over from the first page.
        list.clear();
        getData();
    }


    @OnClick(R.id.search_layout)
    public void onClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // Request code 16 is matched again in onActivityResult to pick up the search key.
        startActivityForResult(intent, 16);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 16 is handled: the key is shown and the list refreshed from
        // page 1. Other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 16:
                        String key = data.getStringExtra("search_key");
                        searchTv.setText(key);
                        onRefresh(reviewLv);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is cast to GoodsBean, so the adapter's rows must be GoodsBean instances.
        GoodsBean bean = (GoodsBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ReviewInfoActivity.class);
        intent.putExtra("activity_id", bean.activity_id);
        startActivity(intent);
    }
}
