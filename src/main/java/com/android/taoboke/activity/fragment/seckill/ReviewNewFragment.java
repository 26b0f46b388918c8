/*
 * Shows a pull-to-refresh list of goods requested from ActivityApi under "reviewGoods", loaded one
 * page at a time. Pulling down or becoming visible resets to page 1 and clears the shared
 * dataSource, while scrolling to the last row advances page and appends the next page. Each
 * response is appended to dataSource and handed whole to the adapter. The same response decides
 * whether the no-data layout shows and whether further paging stays enabled. Tapping a row opens
 * ReviewInfoActivity for that goods' activity_id.
 */
package com.android.taoboke.activity.fragment.seckill;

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

import com.android.taoboke.R;
import com.android.taoboke.activity.ReviewInfoActivity;
import com.android.taoboke.adapter.ForeshowNewAdapter;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LzyPageResponse;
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

public class ReviewNewFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.review_new_lv)
    PullToRefreshListView reviewLv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Current page number, starting at 1; raised by onLastItemVisible and stepped back by onError
     * so a failed load is retried on the same page.
     */
    private int page = 1;
    private ForeshowNewAdapter foreshowNewAdapter;
    /**
     * Accumulates every page loaded since the last refresh; the adapter is given this whole list
     * each time, not just the latest page.
     */
    private List<GoodsBean> dataSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_new, container, false);
        // Fills the @Bind fields; they stay null until this runs, which is why setUserVisibleHint
        // checks reviewLv.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        foreshowNewAdapter = new ForeshowNewAdapter(getActivity(), "review");
        dataSource = new ArrayList<>();

        reviewLv.setAdapter(foreshowNewAdapter);
        // The item listener goes on the inner ListView from getRefreshableView, while the paging
        // and refresh listeners go on the pull-to-refresh wrapper.
        reviewLv.getRefreshableView().setOnItemClickListener(this);
        reviewLv.setOnLastItemVisibleListener(this);
        reviewLv.setOnRefreshListener(this);

        reviewLv.getRefreshableView().setDivider(null);
        reviewLv.getRefreshableView().setFooterDividersEnabled(false);
        reviewLv.getRefreshableView().setHeaderDividersEnabled(false);
        reviewLv.getRefreshableView().setDividerHeight(20);

        noDataTv.setText("【目前暂无秒杀回顾，请查看秒杀直播，或者秒杀预告】");
        // Loads now only if the fragment is already visible; otherwise setUserVisibleHint starts
        // the load later. dataSource must exist before this call, since onRefresh clears it.
        if (getUserVisibleHint()) {
            onRefresh(reviewLv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the item through the AdapterView rather than dataSource, so the position is
        // resolved by the list's own adapter.
        GoodsBean goodsBean = (GoodsBean) adapterView.getItemAtPosition(i);
        Intent intent = new Intent(getActivity(), ReviewInfoActivity.class);
        intent.putExtra("activity_id", goodsBean.activity_id);
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Advances before fetching; onError steps it back on failure. Not reached after an empty
        // page, because getData then removes this listener.
        page++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 and emptying the list before the request makes a refresh replace
        // rather than append; the list stays empty until the reply arrives.
        page = 1;
        dataSource.clear();
        foreshowNewAdapter.setDataSource(dataSource);
        getData();
    }

    /**
     * Requests the ended seckill goods of page `page` and appends them, as ForeshowNewFragment
     * does for the coming ones.
     */
    void getData(){
        ActivityApi.listActivityGoods("reviewGoods", page, 1, 2, new HudCallback<LzyPageResponse<Map<String, List<GoodsBean>>>>(this, false) {
            @Override
            public void onSuccess(LzyPageResponse<Map<String, List<GoodsBean>>> response, Call call, Response response2) {
                // The page's items are read under the "list" key of response.data.
                List<GoodsBean> goodsBeans = response.data.get("list");
                // An empty page detaches the last-item listener until a non-empty one arrives.
                if (!ListUtils.isEmpty(goodsBeans)) {
                    dataSource.addAll(goodsBeans);
                    reviewLv.setOnLastItemVisibleListener(ReviewNewFragment.this);
                } else {
                    reviewLv.setOnLastItemVisibleListener(null);
                }
                // Visibility follows the total collected so far, not this page: an empty page 3
                // after two full pages keeps the list showing.
                if (ListUtils.isEmpty(dataSource)) {
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);
                }
                foreshowNewAdapter.setDataSource(dataSource);
                // Ends the pull or loading indicator whether or not the page had items.
                reviewLv.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response2, Exception e) {
                super.onError(call, response2, e);
                // Undoes the increment from onLastItemVisible so the next scroll retries the same
                // page; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                reviewLv.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a later setUserVisibleHint(true) then sees reviewLv null and
        // skips refreshing.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes visible, but only once both the views and
        // dataSource exist, that is after onActivityCreated and before onDestroyView.
        if(isVisibleToUser && reviewLv != null && dataSource != null){
            onRefresh(reviewLv);
        }
    }

}
