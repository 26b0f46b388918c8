/*
 * Dialog that shows one red packet described by a HbTakeBean and lets the user try to take it.
 * onCreate inflates the layout, binds the view fields through ButterKnife, and then initView sizes
 * the window and picks which views show from the bean's result code. The action image sends a take
 * request through ActivityApi. Its callback does one of three things: it closes the dialog and
 * posts a NoteHolder event on EventBus, it restyles the dialog in place, or it closes the dialog
 * with a toast.
 */
package com.android.taoboke.widget.hb;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.ActivityApi;
import com.android.taoboke.bean.HbTakeBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.NoteHolder;
import com.android.taoboke.util.DisplayUtils;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.DialogCloseListener;
import com.bumptech.glide.Glide;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HbTakeDialog extends Dialog {
    private Context mContext;
    private HbTakeBean bean;
    private DialogCloseListener listener;

    @Bind(R.id.dialog_hbTake_publisherImg_iv) ImageView    publisherImgIV;
    @Bind(R.id.dialog_hbTake_publisherName_tv)TextView     publisherNameTV;
    @Bind(R.id.dialog_hbTake_type_tv)         TextView     typeTV;
    @Bind(R.id.dialog_hbTake_title_tv)        TextView     titleTV;
    @Bind(R.id.dialog_hbTake_action_iv)       ImageView    actionIV;
    @Bind(R.id.dialog_hbTake_detail_layout)   RelativeLayout detailLayout;

    public HbTakeDialog(Context context, HbTakeBean bean, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.mContext  = context;
        this.bean      = bean;
        this.listener  = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hb_take);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView()  {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The multiplication happens before the integer division: a 1080-pixel screen gives
        // 1080*8/10 = 864 pixels, 80% of the width.
        layoutParams.width = DisplayUtils.getScreenWidth(mContext) * 8/10;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        if (bean != null) {
            publisherNameTV.setText(bean.getPublisher_name());
            // The image load starts only when Utils.isContextAlive reports the context alive;
            // otherwise the avatar view keeps its layout default.
            if (Utils.isContextAlive(mContext)) {
                Glide.with(mContext).load(bean.getPublisher_img()).placeholder(R.mipmap.ic_logo_normal).into(publisherImgIV);
            }

            // Only results 2 and 3 change the views; any other value leaves the layout's default
            // visibility and texts.
            switch (bean.getResult()) {
                case 2:
                    typeTV.setVisibility(View.GONE);
                    actionIV.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    titleTV.setText("手慢了，红包派完了");
                    break;
                case 3:
                    typeTV.setVisibility(View.VISIBLE);
                    actionIV.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    // Hb type 1 selects one description line, and any other value selects the
                    // other.
                    if (bean.getHb_type() == 1) {
                        typeTV.setText("发了一个红包，金额随机");
                    } else {
                        typeTV.setText("发了一个红包，金额平均");
                    }

                    // An empty or missing title falls back to a fixed greeting line.
                    if (StringUtils.isEmpty(bean.getHb_title())) {
                        titleTV.setText("恭喜发财，大吉大利");
                    } else {
                        titleTV.setText(bean.getHb_title());
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.dialog_hbTake_close_iv, R.id.dialog_hbTake_action_iv, R.id.dialog_hbTake_detail_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hbTake_close_iv:
                dismiss();
                break;
            case R.id.dialog_hbTake_action_iv:
                // The request is sent only when the dialog was opened with result 3, the one state
                // in which initView shows the action image.
                if (bean != null && bean.getResult() == 3) {
                    ActivityApi.takeRedPacket("takeHb", 2, bean.getHb_id(), new HudCallback<LzyResponse<HbTakeBean>>(mContext) {
                        @Override
                        public void onSuccess(LzyResponse<HbTakeBean> response, Call call, Response response1) {
                            HbTakeBean htBean = response.data;
                            // Any exception while reading the returned bean falls to the catch, a
                            // null bean included, and shows a retry toast instead of crashing the
                            // callback.
                            try {
                                switch (htBean.getResult()) {
                                    case 1:
                                        HbTakeDialog.this.dismiss();
                                        // The event carries the packet id from the response, not
                                        // from the dialog's own bean.
                                        EventBus.getDefault().post(new NoteHolder(htBean.getHb_id()));
                                        break;
                                    case 2:
                                        // Result 2 keeps the dialog open and restyles it in place;
                                        // unlike initView's case 2, this leaves the detail
                                        // layout's visibility as it was.
                                        typeTV.setVisibility(View.GONE);
                                        actionIV.setVisibility(View.GONE);
                                        titleTV.setText("手慢了，红包派完了");
                                        break;
                                    case 4:
                                        HbTakeDialog.this.dismiss();
                                        ToastUtils.show(HbTakeDialog.this.mContext, "红包抢完啦~");
                                        break;
                                }
                            } catch (Exception ex) {
                                ToastUtils.show(HbTakeDialog.this.mContext, "领取失败，请稍后重试");
                            }
                        }
                    });
                }
                break;
            case R.id.dialog_hbTake_detail_layout:
                dismiss();
                // Posts the same NoteHolder event that a successful take posts, here using the id
                // of the bean the dialog was opened with.
                EventBus.getDefault().post(new NoteHolder(bean.getHb_id()));
                break;
        }
    }
}
