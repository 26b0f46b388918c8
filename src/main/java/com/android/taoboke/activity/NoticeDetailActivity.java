/*
 * Shows one announcement. initView reads the noticeId extra that NoticeActivity puts in the
 * intent, makes the content view scrollable and requests the notice through
 * ContentApi.getNoticeDetail. On success the title, creation time and content are written into the
 * three views, with the content rendered as HTML.
 */
package com.android.taoboke.activity;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.NoticeBean;
import com.android.taoboke.callback.HudCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息 公告详情
 */

public class NoticeDetailActivity extends BaseActivity{

    @Bind(R.id.notice_detail_title_tv)
    TextView titleTV;
    @Bind(R.id.notice_detail_time_tv)
    TextView timeTV;
    @Bind(R.id.notice_detail_content_tv)
    TextView contentTV;

    private String noticeId;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView(View bindSource) {
        initLeftTv("","公告详情",R.mipmap.ic_back);

        noticeId = getIntent().getStringExtra("noticeId");

        // Lets long content scroll inside the TextView itself.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        getData();
    }

    private void getData(){
        ContentApi.getNoticeDetail(this, noticeId, new HudCallback<LzyResponse<NoticeBean>>(this){
            @Override
            public void onSuccess(LzyResponse<NoticeBean> model, Call call, Response response) {
                NoticeBean noticeBean = model.data;
                // A null data object leaves the views as they are.
                if(noticeBean!=null){
                    titleTV.setText(noticeBean.title);
                    timeTV.setText(noticeBean.create_time);
                    // The content is wrapped in html and body tags and parsed by Html.fromHtml, so
                    // markup in it shows as styled text rather than as literal tags.
                    contentTV.setText(Html.fromHtml("<html><body>" +noticeBean.content+"</body></html>" ));
                }
            }
        });
    }
}
