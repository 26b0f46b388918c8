/*
 * Dialog that loads an agreement from the server, shows its name and HTML content, and on confirm
 * calls UserApi.applyPid. onCreate binds the views, sizes the window and starts the load. Confirm
 * notifies the listener and dismisses in the request's success callback, while cancel just
 * dismisses.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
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
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.ProtocolBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.DisplayUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyPidDialog extends Dialog {

    @Bind(R.id.dialog_applyPid_title_tv)
    TextView titleTV;

    @Bind(R.id.dialog_applyPid_content_tv)
    TextView contentTV;

    private Context mContext;

    private DialogCloseListener listener;

    public ApplyPidDialog(Context context, DialogCloseListener listener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_pid);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 80% of screen width and 75% of height, e.g. 1080 x 1920 gives 864 x
        // 1440; multiplying before dividing keeps integer math from losing the fraction.
        lp.width = DisplayUtils.getScreenWidth(mContext)*8/10;
        lp.height = DisplayUtils.getScreenHeight(mContext)*75/100;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Lets long agreement text scroll inside the fixed-height view.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        initData();
    }

    private void initData() {
        ContentApi.getProtocol("", new HudCallback<LzyResponse<ProtocolBean>>(mContext) {
            @Override
            public void onSuccess(LzyResponse<ProtocolBean> response, Call call, Response origRes) {
                ProtocolBean bean = response.data;
                // Without a bean in the response the views keep their layout text.
                if (bean != null) {
                    titleTV.setText(bean.getName());
                    // Wrapping the content in html and body tags before Html.fromHtml renders the
                    // server's markup as styled text.
                    contentTV.setText(Html.fromHtml("<html><body>" + bean.getContent() + "</body></html>"));
                }
            }
        });
    }

    @OnClick({R.id.dialog_applyPid_confirm_btn, R.id.dialog_applyPid_cancel_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_applyPid_confirm_btn:
                UserApi.applyPid(new HudCallback<LzyResponse<Object>>(mContext) {
                    @Override
                    public void onSuccess(LzyResponse<Object> response, Call call, Response origRes) {
                        // A null listener is allowed; the listener gets null and true, and hears
                        // of it only after the apply request succeeds.
                        if (ApplyPidDialog.this.listener != null) {
                            ApplyPidDialog.this.listener.onClick(null, true);
                        }
                        ApplyPidDialog.this.dismiss();
                    }
                });
                break;

            case R.id.dialog_applyPid_cancel_btn:
                dismiss();
                break;
        }
    }
}
