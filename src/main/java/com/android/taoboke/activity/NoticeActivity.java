/*
 * Shows announcements in a pull-to-refresh list that loads ten at a time from
 * ContentApi.listNotices, with start beginning at 1. When the last item becomes visible, start
 * advances and the next batch is appended. A pull-down resets start and clears the list. Tapping
 * an item opens NoticeDetailActivity with that notice's id. Each response's list entry is appended
 * to listSource, which is handed to the adapter after every load.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.adapter.NoticeAdapter;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.NoticeBean;
import com.android.taoboke.callback.HudCallback;
import com.bravafen.library.utils.ListUtils;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshBase;
import com.bravafen.library.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息 公告
 */

public class NoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView>{

    @Bind(R.id.notice_lv)
    PullToRefreshListView listView;

    private NoticeAdapter noticeAdapter;

    /**
     * 数据源
     */
    private List<NoticeBean> listSource = new ArrayList<>();

    /**
     * Passed as the start argument with a size of 10. It rises by one for each further load and
     * goes back to 1 on refresh.
     */
    private int start=1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView(View bindSource) {
        initLeftTv("","萝卜公告",R.mipmap.ic_back);

        noticeAdapter = new NoticeAdapter(this);
        listView.setAdapter(noticeAdapter);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setOnItemClickListener(this);

        getData();
    }

    private void getData(){
        ContentApi.listNotices(this, start, 10, new HudCallback<LzyResponse<Map<String, List<NoticeBean>>>>(this){
            @Override
            public void onSuccess(LzyResponse<Map<String, List<NoticeBean>>> model, Call call, Response response) {
                // A missing or empty list adds nothing, but the adapter is still refreshed. If
                // nothing has been loaded at all, a no-data toast is shown.
                List<NoticeBean> list = model.data.get("list");
                if(!ListUtils.isEmpty(list)){
                    listSource.addAll(list);
                }
                noticeAdapter.setDataSource(listSource);
                if(ListUtils.isEmpty(listSource)){
                    toastShow("暂无数据");
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NoticeDetailActivity.class);
        // 列表带有刷新头，位置需减一
        intent.putExtra("noticeId", listSource.get(position-1).blbl_id);
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Advances to the next batch; the callback appends its results after the rows already
        // shown.
        start++;
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starts again from the first batch; the callback refills the cleared list.
        start=1;
        listSource.clear();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound listView field once the base teardown has run.
        ButterKnife.unbind(this);
    }
}
