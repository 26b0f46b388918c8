/*
 * Drives the service tab. It loads a short list of articles into a list view, opens a video or a
 * web page when an article is tapped, and launches the speedy, notice or chat screens from three
 * clickable entries. A badge on the chat icon shows the unread count, which starts from
 * initTotalUnread and is changed later through updateUnRead. Articles load with a progress HUD on
 * first creation, and again without it each time the fragment is un-hidden.
 */
package com.android.taoboke.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.activity.NoticeActivity;
import com.android.taoboke.activity.SpeedyActivity;
import com.android.taoboke.activity.WebviewActivity;
import com.android.taoboke.adapter.TopAdapter;
import com.android.taoboke.bean.ArticleBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ServiceBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.openim.ChattingLauncher;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.BadgeView;
import com.android.taoboke.widget.CustomListView;
import com.bravafen.library.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceFragment extends BaseFragment {

    @Bind(R.id.speedy_tv)
    TextView speedyTv;
    @Bind(R.id.top_lv)
    CustomListView topLv;
    @Bind(R.id.im_img)
    ImageView imImg;

    private TopAdapter topAdapter;
    private BadgeView imageBadgeView;

    private List<ServiceBean> list = new ArrayList<>();

    /**
     * Read only once, when the badge is built in onCreateView, so it must be set before the view
     * is created; later changes go through updateUnRead.
     */
    public int initTotalUnread = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_service, container, false);
        ButterKnife.bind(this, view);
        // Built right after bind because the badge wraps imImg, which is null until then.
        initImageBadgeView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        topAdapter = new TopAdapter(getActivity());
        topLv.setAdapter(topAdapter);
        topLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean top = (ArticleBean) parent.getItemAtPosition(position);
                // Style "1" plays the article's video. Any other style, including a null one,
                // opens the article page in a web view with its article_id appended to the query.
                if ("1".equals(top.style)) {
                    Utils.playVideo(getActivity(), top.video_url);
                } else {
                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                    intent.putExtra("url", "http://www.app.example/app/problem?id=" + top.article_id);
                    intent.putExtra("title", top.title);
                    startActivity(intent);
                }
            }
        });
        // true shows the HUD on the first load; onHiddenChanged reloads with false.
        getData(true);
    }

    private void getData(boolean isShow) {
        ContentApi.listArticles("activityGoodsDetails", 0, 3, null, new HudCallback<LzyResponse<List<ArticleBean>>>(this, isShow) {
            @Override
            public void onSuccess(LzyResponse<List<ArticleBean>> response, Call call, Response response2) {
                List<ArticleBean> tops = response.data;
                // Each response replaces the adapter's data instead of adding to it.
                topAdapter.setDataSource(tops);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.speedy_tv, R.id.im_ly, R.id.notice_tv})
    public void onClick(View view) {
        // Dispatches on view id because one method serves all three views bound in the view
        // binder.
        switch (view.getId()) {
            case R.id.speedy_tv:
                startIntent(SpeedyActivity.class);
                break;
            case R.id.notice_tv:
                startIntent(NoticeActivity.class);
                break;
            case R.id.im_ly:
                ChattingLauncher.openChattingActivity(getActivity());
                break;
        }
    }

    private void initImageBadgeView() {
        imageBadgeView = new BadgeView(getActivity(), imImg);
        imageBadgeView.setBadgePosition(2);
        imageBadgeView.setTextColor(Color.WHITE);
        imageBadgeView.setBadgeBackgroundColor(Color.RED);
        imageBadgeView.setTextSize(8);
        imageBadgeView.setBadgeMargin(5);
        // A positive count shows the badge at once; zero or less hides it.
        if (initTotalUnread > 0) {
            imageBadgeView.setText(initTotalUnread + "");
            imageBadgeView.show();
        } else {
            imageBadgeView.hide();
        }
    }

    /**
     * Requires onCreateView to have run, since imageBadgeView is created there. For example, 5
     * shows "5", 99 shows "99", 150 shows "99+", and 0 or a negative count clears the text and
     * hides the badge.
     */
    public void updateUnRead(int unReadNum) {
        if (unReadNum > 0) {
            if (unReadNum < 100) {
                imageBadgeView.setText(unReadNum + "");
            } else {
                imageBadgeView.setText("99+");
            }
            imageBadgeView.show();
        } else {
            imageBadgeView.setText("");
            imageBadgeView.hide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the articles silently each time the fragment is shown again by a show/hide
        // transaction.
        if(!hidden){
            getData(false);
        }
    }
}
