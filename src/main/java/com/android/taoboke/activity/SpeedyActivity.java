/*
 * Shows articles in an expandable list, filled from one ContentApi.listArticles request whose
 * fourth argument depends on the intent's "type" extra: 4 for type 0 and 1 for type 1. Tapping a
 * group either plays its video or, if the group has no children yet, fetches the article's details
 * and adds the content as a child. The list field is the shared backing data. Load callbacks
 * append to it and hand it to the adapter, and the click handler indexes into it by group
 * position. It must therefore stay in the order the adapter shows.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.adapter.SpeedyAdapter;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.bean.ArticleBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 快捷窗口
 */
public class SpeedyActivity extends BaseActivity {

    @Bind(R.id.speedy_el)
    ExpandableListView speedyEl;

    private SpeedyAdapter speedyAdapter;
    /**
     * Backing data shared with the adapter through setDataSource, so a group position is also an
     * index into this list.
     */
    private List<ArticleBean> list = new ArrayList<>();
    /**
     * Page sent with the list request; nothing here changes it, so only page 1 is loaded.
     */
    private int page = 1;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_speedy;
    }

    @Override
    protected void initView(View savedInstanceState) {
        // Defaults to 0 when the extra is absent; a value other than 0 or 1 sets no title and
        // loads nothing.
        int type = this.getIntent().getIntExtra("type", 0);
        speedyAdapter = new SpeedyAdapter(SpeedyActivity.this);
        speedyEl.setAdapter(speedyAdapter);
        // Null removes the default expand arrow from each group row.
        speedyEl.setGroupIndicator(null);
        speedyEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int position, long id) {
                // The group position indexes the same list the adapter was given, so it picks the
                // tapped article.
                ArticleBean articleBean = list.get(position);
                /*style为1时直接播放视频*/
                if ("1".equals(articleBean.style))
                    Utils.playVideo(SpeedyActivity.this, articleBean.video_url);
                /*还没有子项时获取详情*/
                else if (list.get(position).subList.size() == 0)
                    ContentApi.getArticleDetails("articleDetails", list.get(position).article_id, new HudCallback<LzyResponse<ArticleBean>>(SpeedyActivity.this) {
                        @Override
                        public void onSuccess(LzyResponse<ArticleBean> response, Call call, Response responseRaw) {
                            // The detail content becomes this group's child; the notify call makes
                            // the already expanded group show it once it arrives.
                            list.get(position).subList.add(response.data.content);
                            //刷新适配器
                            speedyAdapter.notifyDataSetChanged();
                        }
                    });
                // Returning false keeps the list's default expand/collapse, so the group opens at
                // once even while details are still loading.
                return false;
            }
        });
        switch (type) {
            case 0:   //快捷窗口
                initLeftTv("", "快捷窗口", R.mipmap.ic_back);
                ContentApi.listArticles(this, page, 4, null, new HudCallback<LzyResponse<List<ArticleBean>>>(SpeedyActivity.this) {
                    @Override
                    public void onSuccess(LzyResponse<List<ArticleBean>> response, Call call, Response responseRaw) {
                        // Appends to the shared list and passes that same object to the adapter,
                        // so click positions match the rows shown.
                        list.addAll(response.data);
                        speedyAdapter.setDataSource(list);
                    }
                });
                break;
            case 1:   //新手帮助
                initLeftTv("", "新手帮助", R.mipmap.ic_back);
                ContentApi.listArticles(this, page, 1, null, new HudCallback<LzyResponse<List<ArticleBean>>>(SpeedyActivity.this) {
                    @Override
                    public void onSuccess(LzyResponse<List<ArticleBean>> response, Call call, Response responseRaw) {
                        list.addAll(response.data);
                        speedyAdapter.setDataSource(list);
                    }
                });
                break;
        }

    }
}
