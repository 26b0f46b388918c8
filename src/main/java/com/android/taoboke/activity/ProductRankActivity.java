/*
 * Shows a paged list of popular products, with pull-down to reload from the first page and pull-up
 * to load the next page. page holds the next page to request: each non-empty reply appends to
 * dataSource and advances page, and an empty reply ends paging by allowing only pull-down.
 * Pull-down resets page, dataSource and the mode before fetching again. Tapping a row opens the
 * product detail with type "1".
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.ProductRankAdapter;
import com.android.taoboke.api.ProductApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProductBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ProductRankActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @Bind(R.id.rank_lv)
    PullToRefreshListView rankLV;

    private ProductRankAdapter productRankAdapter;
    private List<ProductBean> dataSource = new ArrayList<>();
    private int page = 1;

    @Override//重写此方法来加载布局文件
    protected int getContentViewResId() {
        return R.layout.activity_product_rank;
    }

    @Override//初始化界面控件
    protected void initView(View view) {
        initLeftTv("", getIntent().getStringExtra("title"), R.mipmap.ic_back);
        productRankAdapter = new ProductRankAdapter(this);
        rankLV.setAdapter(productRankAdapter);
        rankLV.setMode(PullToRefreshBase.Mode.BOTH);
        rankLV.setOnRefreshListener(this);
        rankLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of dataSource indexes, so row i maps to element i -
                // 1.
                Utils.openProductDetail(mContext, "1", dataSource.get(i - 1));
            }
        });
        getData();
    }

    private void getData() {
        ProductApi.loadPopularProducts(mContext, page, new HudCallback<LzyResponse<Map<String, List<ProductBean>>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, List<ProductBean>>> response, Call call, Response okhttpResponse) {
                List<ProductBean> list = response.data.get("list");
                if (!CollectionUtils.isEmpty(list)) {
                    // page advances only on a non-empty reply, so an empty or failed load leaves
                    // it on the same page.
                    page++;
                    dataSource.addAll(list);
                    productRankAdapter.setDataSource(dataSource);
                    rankLV.onRefreshComplete();
                } else {
                    rankLV.onRefreshComplete();
                    // An empty page means the end of the list, so pull-up is switched off until a
                    // pull-down restores both directions.
                    rankLV.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onError(Call call, Response httpResponse, Exception e) {
                super.onError(call, httpResponse, e);
                // Stops the refresh indicator on failure; page and dataSource stay as they were.
                rankLV.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is cleared and the adapter updated before the request, so old rows do not stay
        // on screen during the reload.
        page = 1;
        dataSource.clear();
        productRankAdapter.setDataSource(dataSource);
        rankLV.setMode(PullToRefreshBase.Mode.BOTH);
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();
    }
}
