/*
 * Shows the details of one activity, identified by the activity_id intent extra, as a
 * pull-to-refresh list. getData fetches the activity's goods and appends them to the shared list,
 * followed by one entry flagged isDetails that carries the activity itself, then hands the list to
 * the adapter. The empty-state layout is shown whenever the list ends up empty, and the refresh
 * indicator is completed on both success and error. A pull-down clears the list before fetching
 * again, so entries are not duplicated.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.LiveNewAdapter;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.GoodsBean;
import com.android.taoboke.bean.LiveBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.utils.CollectionUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReviewInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    @Bind(R.id.info_lv)
    PullToRefreshListView infoLv;
    private LiveNewAdapter infoAdapter;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;


    /**
     * Read once in initView and sent with every request.
     */
    private String activity_id;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_review_info;
    }

    /**
     * Collects entries across calls to getData and is emptied only by a refresh. A second fetch
     * without clearing would append the same entries again.
     */
    List<LiveBean> list = new ArrayList<>();
    @Override
    protected void initView(View view) {
        initLeftTv("", "详情", R.mipmap.ic_back);
        activity_id = getIntent().getStringExtra("activity_id");
        infoAdapter = new LiveNewAdapter(this);
        infoLv.setAdapter(infoAdapter);
        infoLv.setOnRefreshListener(this);
        infoLv.getRefreshableView().setDivider(null);
        infoLv.getRefreshableView().setFooterDividersEnabled(false);
        infoLv.getRefreshableView().setHeaderDividersEnabled(false);
        infoLv.getRefreshableView().setDividerHeight(20);
        // The list is new and empty when the activity is first created, so this branch fetches.
        // The else branch only reuses entries already held.
        if(CollectionUtils.isEmpty(list)) {
            getData(false);
        }else {
            infoAdapter.setDataSource(list);

        }


    }

    public void getData(boolean refresh) {
        if(refresh) {
            list.clear();
        }
        ActivityApi.getActivityGoodsDetails(this, activity_id, new HudCallback<LzyResponse<GoodsBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<GoodsBean> response, Call call, Response responseNative) {
                // A null payload leaves the list untouched, but the empty state is still updated
                // and the refresh still ends.
                if(response.data != null) {
                    //商品列表
                    if(CollectionUtils.isEmpty(response.data.list)) {
                        // With no goods, the detail entry is added only when the activity is
                        // present. A response with neither leaves the list empty and shows the
                        // empty view.
                        if (response.data.activity != null) {
                            LiveBean liveBean = new LiveBean();
                            liveBean.isDetails = true;
                            liveBean.goodsBean = response.data.activity;
                            list.add(liveBean);
                        }
                    }else {
                        list.addAll(response.data.list);
                        //活动信息
                        LiveBean liveBean = new LiveBean();
                        // The detail entry is appended after the goods, so it always becomes the
                        // last row.
                        liveBean.isDetails = true;
                        liveBean.goodsBean = response.data.activity;
                        list.add(liveBean);
                    }

                    infoAdapter.setDataSource(list);
                }
                if(CollectionUtils.isEmpty(list)) {
                    // Looked up by id rather than through the bound noDataLayout field; both refer
                    // to the same id.
                    findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.no_data_layout).setVisibility(View.GONE);

                }
                infoLv.onRefreshComplete();

            }

            @Override
            public void onError(Call call, Response responseNative, Exception e) {
                super.onError(call, responseNative, e);
                infoLv.onRefreshComplete();
            }
        });



    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing here and then calling getData(false) has the same effect as calling
        // getData(true).
        list.clear();
        getData(false);
    }

}
