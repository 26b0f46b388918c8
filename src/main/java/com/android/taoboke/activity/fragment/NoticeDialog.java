/*
 * Shows one notice in a centred dialog with a transparent window background, and tells the server
 * it has been read when the dialog is created. The constructor stores the activity and the notice.
 * onCreate sets the layout, binds the views, fills them through initView and then fires the
 * mark-read call.
 */
package com.android.taoboke.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.NoticeBean;
import com.android.taoboke.callback.HudCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息公告
 */
public class NoticeDialog extends Dialog {
    /**
     * Used as the context for the mark-read request and its callback.
     */
    private Activity activity;

    @Bind(R.id.dialog_notice_title_tv)
    TextView titleTV;
    @Bind(R.id.dialog_notice_time_tv)
    TextView timeTV;
    @Bind(R.id.dialog_notice_content_tv)
    TextView contentTV;
    public NoticeBean noticeBean;


    public NoticeDialog(Activity activity,NoticeBean bean) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.noticeBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // Binding has to happen after setContentView and before initView touches the TextViews.
        ButterKnife.bind(this);
        initView();
        // The call is sent every time the dialog is created, and its success is ignored.
        // noticeBean must be non-null here, because its id is read without a check.
        ContentApi.markNoticeRead(activity,noticeBean.blbl_id,new HudCallback<LzyResponse<Object>>(activity,false) {
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {
            }
        });
    }
    private void initView(){
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With a null notice the TextViews keep their layout text.
        if(noticeBean!=null){
            titleTV.setText(noticeBean.title);
            timeTV.setText(noticeBean.create_time);
            //设置滚动
            contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The notice content is treated as HTML and wrapped in html and body tags before being
            // parsed into styled text.
            contentTV.setText(Html.fromHtml("<html><body>"+noticeBean.content+"</body></html>"));
        }
    }




    @OnClick(R.id.dialog_notice_close_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_notice_close_img:
                dismiss();
                break;
        }
    }
}
