/*
 * Lists products matching a keyword and search type taken from the launching intent, loading them
 * page by page from the product search API. Pulling down resets the page, clears the list and
 * counters and reloads; pulling up loads the next page using the current page number. Each
 * non-empty response appends products, advances page and shows the total count beside a running
 * position readout. An empty page switches the list to pull-down only so no further pages are
 * requested. An empty overall list shows the no-data layout instead of the index layout.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.activity.BaseActivity;
import com.android.taoboke.adapter.ProductListAdapter;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyPageResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:   搜索结果
 */
public class ProductSearchResultActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private String searchType;
    private String keyword;
    @Bind(R.id.product_searchResult_lv)
    PullToRefreshListView listView;
    /**
     * Next page to request; it advances only after a non-empty page arrives, so a failed or empty
     * load leaves the same number for the next attempt.
     */
    private int page = 1;
    private ProductListAdapter productListAdapter;
    /**
     * All products loaded since the last pull-down; item clicks index into it.
     */
    private List<ProductBean> productList = new ArrayList<>();
    @Bind(R.id.product_searchResult_index_ll)
    LinearLayout indexLayout;
    @Bind(R.id.product_searchResult_currentItemIndex_tv)
    TextView currentItemIndexTv;
    @Bind(R.id.product_searchResult_totalNumber_tv)
    TextView totalNumberTv;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_product_search_result;
    }

    @Override
    protected void initView(View view) {
        searchType = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("kw");
        initLeftTv("", keyword, R.mipmap.ic_back);
        productListAdapter = new ProductListAdapter(this);
        listView.setAdapter(productListAdapter);
        // BOTH enables pull-down refresh and pull-up paging; onSuccess narrows this to
        // PULL_FROM_START once a page comes back empty.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setDivider(null);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (indexLayout.getVisibility() == View.VISIBLE) {
                    // Index of the last visible row, capped at totalItemCount: first 3 with 5
                    // visible gives 3 + 5 - 1 = 7, shown as 6 if only 6 items exist.
                    int currentIndex = firstVisibleItem + visibleItemCount - 1;
                    currentItemIndexTv.setText(String.valueOf(currentIndex > totalItemCount ? totalItemCount : currentIndex));
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from productList, so position 1 opens the first
                // product.
                Utils.openProductDetail(mContext, "1", productList.get(position - 1));
            }
        });
        getData();
    }

    private void getData() {
        ProductApi.searchProducts(this,
                page,
                searchType,
                keyword,
                new HudCallback<LzyPageResponse<Map<String, List<ProductBean>>>>(this) {

                    @Override
                    public void onSuccess(LzyPageResponse<Map<String, List<ProductBean>>> data, Call call, Response response) {
                        // The product page is read from the "list" key of the response map.
                        List<ProductBean> list = data.data.get("list");
                        if (!ListUtils.isEmpty(list)) {
                            // page is raised only here, so the next pull-up asks for the page
                            // after the one just received.
                            page++;
                            productList.addAll(list);
                            productListAdapter.setDataSource(productList);
                            listView.onRefreshComplete();
                        } else {
                            listView.onRefreshComplete();
                            // No more results: pull-up is turned off until a pull-down restores
                            // BOTH.
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // Checks the accumulated list rather than this page, so an empty later
                        // page keeps earlier results and the index layout on screen.
                        if (ListUtils.isEmpty(productList)) {
                            findViewById(R.id.no_data_new_layout).setVisibility(View.VISIBLE);
                            indexLayout.setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.no_data_new_layout).setVisibility(View.GONE);
                            indexLayout.setVisibility(View.VISIBLE);
                            totalNumberTv.setText(String.valueOf(data.total_count));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Stops the refresh indicator before the shared error handling runs.
                        listView.onRefreshComplete();
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        productList.clear();
        // Handing the emptied list to the adapter clears the rows on screen before the new request
        // returns.
        productListAdapter.setDataSource(productList);
        indexLayout.setVisibility(View.GONE);
        currentItemIndexTv.setText("0");
        totalNumberTv.setText("0");
        // Re-enables pull-up in case an earlier empty page had limited the list to pull-down only.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page already points at the next unloaded page, so it is not incremented here.
        getData();
    }
}
