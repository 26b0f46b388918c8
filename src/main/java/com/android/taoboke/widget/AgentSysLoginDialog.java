/*
 * Dialog for logging in to the agent system by scanning a QR code, opened either with a QR code
 * message or with a message that the code was already scanned. It shows one of three overlay
 * layouts by qrCodeState, which the constructor's message, a one-second countdown and EventBus
 * state events move forward. When the countdown ends, the expired layout appears on the main
 * thread unless a later state was reached. dismiss stops the timer and unregisters from EventBus,
 * pairing with the registration in onCreate.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.taoboke.R;
import com.android.taoboke.bean.AgentLoginQrCodeMessageBean;
import com.android.taoboke.bean.AgentQrCodeStateMessageBean;
import com.android.taoboke.bean.AgentSecondLoginMessageBean;
import com.android.taoboke.event.CaptionHolder;
import com.android.taoboke.event.FooterHolder;
import com.android.taoboke.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravafen.library.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：代理系统官网扫码登录弹窗
 */
public class AgentSysLoginDialog extends Dialog {

    @Bind(R.id.agentSysLogin_qrCode_iv)
    ImageView qrCodeIV;

    @Bind(R.id.agentSysLogin_qrCode_success_layout)
    LinearLayout qrCodeSuccessLayout;

    @Bind(R.id.agentSysLogin_login_success_layout)
    LinearLayout loginSuccessLayout;

    @Bind(R.id.agentSysLogin_qrCode_expire_layout)
    LinearLayout qrCodeExpireLayout;

    @Bind(R.id.agentSysLogin_tip_tv)
    TextView tipIV;

    private AgentLoginQrCodeMessageBean loginQrCodeMessageBean;//登录二维码消息
    private AgentSecondLoginMessageBean secondLoginMessageBean;//扫码成功后收到登录消息

    private Context mContext;

    private Timer timer;
    /**
     * Counted down once per timer tick: 4 * 60 = 240 ticks of one second each.
     */
    private int expireTime = 4 * 60;//二维码过期时间(4分钟)
    /**
     * A state event stores whatever number it carries, so values other than the listed ones, such
     * as 4, can also appear here.
     */
    private int qrCodeState = 0;//0:初始化,1:已扫码,2:已登录,5:已过期
    /**
     * Public so the opener can read it after the dialog closes; the delayed close keeps whatever
     * was set last, e.g. 1 after a login event.
     */
    public int result = -1;// 0 取消 1 成功 2 刷新

    public AgentSysLoginDialog(Context context, AgentLoginQrCodeMessageBean messageBean) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.loginQrCodeMessageBean = messageBean;
    }

    public AgentSysLoginDialog(Context context, AgentSecondLoginMessageBean messageBean) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.secondLoginMessageBean = messageBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agent_sys_login);
        // Views must be bound before initView reads them; registering here pairs with the
        // unregister in dismiss.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);

        try {
            if (loginQrCodeMessageBean != null) {
                ImageLoader.getInstance().displayImage(loginQrCodeMessageBean.getQrCode(), qrCodeIV, ImageOptions.defaultOptions());
                showTip(loginQrCodeMessageBean.getTip());
            }
            // An already-scanned message starts at state 1 with a fixed image and the scanned
            // layout visible.
            if (secondLoginMessageBean != null) {
                qrCodeIV.setImageResource(R.mipmap.qrcode_lbxb);
                showTip(secondLoginMessageBean.getTip());
                qrCodeSuccessLayout.setVisibility(View.VISIBLE);
                qrCodeExpireLayout.setVisibility(View.GONE);
                loginSuccessLayout.setVisibility(View.GONE);
                qrCodeState = 1;
            }
            // The countdown starts for both message types.
            startTimer();
        } catch (Exception e) {
        }
    }

    private void startTimer() {
        // Cancels any running timer first, so a restart resets the count to 240 rather than adding
        // a second timer.
        stopTimer();
        if (timer == null) {
            expireTime = 4 * 60;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, first at once and then every 1000 ms; the first
                    // tick makes the count 239, so it reaches zero 239 seconds after start.
                    expireTime--;
                    if (expireTime == 0) {
                        //计时器线程不能操作界面，切回主线程
                        qrCodeIV.post(new Runnable() {
                            @Override
                            public void run() {
                                loginExpire();
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void loginExpire() {
        stopTimer();
        // Only an unscanned or scanned code turns expired; after a login (2) or an earlier expiry
        // only the timer is stopped.
        if (qrCodeState == 0 || qrCodeState == 1) {
            qrCodeSuccessLayout.setVisibility(View.GONE);
            qrCodeExpireLayout.setVisibility(View.VISIBLE);
            loginSuccessLayout.setVisibility(View.GONE);
            qrCodeState = 5;
        }
    }

    private void showTip(String tip) {
        // An empty tip hides the text view instead of showing blank text.
        if (!StringUtils.isEmpty(tip)) {
            tipIV.setText(tip);
            tipIV.setVisibility(View.VISIBLE);
        } else {
            tipIV.setVisibility(View.GONE);
        }
    }

    private void closeDialog() {
        // Waits two seconds before dismissing, so the last layout stays on screen until then.
        new Timer().schedule(new TimerTask() {
            public void run() {
               dismiss();
            }
        }, 2000);
    }

    @Override
    public void dismiss() {
        // The close, refresh and delayed-close paths all pass through here, so the countdown and
        // event delivery end before the window goes.
        stopTimer();
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @OnClick({R.id.agentSysLogin_close_ib, R.id.agentSysLogin_qrCode_refresh_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.agentSysLogin_close_ib:
                // 0 means closed by the user; 2 asks the opener for a new code.
                result = 0;
                dismiss();
                break;

            case R.id.agentSysLogin_qrCode_refresh_btn:
                result = 2;
                dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentQrCodeStateEven(FooterHolder refreshTbBean) {
        // The event value is parsed as JSON into a state bean; a null result leaves the dialog as
        // it is.
        AgentQrCodeStateMessageBean qrCodeStateBean = JSONObject.parseObject(refreshTbBean.getValue(), AgentQrCodeStateMessageBean.class);
        if (qrCodeStateBean != null) {
            int state = qrCodeStateBean.getState();
            showTip(qrCodeStateBean.getTip());
            // Once a login (2) is recorded, later state events only update the tip.
            if (qrCodeState != 2) {
                switch (state) {
                    case 0:
                        qrCodeSuccessLayout.setVisibility(View.GONE);
                        qrCodeExpireLayout.setVisibility(View.GONE);
                        loginSuccessLayout.setVisibility(View.GONE);
                        break;

                    case 1:
                        qrCodeSuccessLayout.setVisibility(View.VISIBLE);
                        qrCodeExpireLayout.setVisibility(View.GONE);
                        loginSuccessLayout.setVisibility(View.GONE);
                        break;

                    case 2:
                        qrCodeSuccessLayout.setVisibility(View.GONE);
                        qrCodeExpireLayout.setVisibility(View.GONE);
                        loginSuccessLayout.setVisibility(View.VISIBLE);
                        // Marks success for the opener; the dialog stays open until a
                        // CaptionHolder event triggers the delayed close.
                        result = 1;
                        break;

                    case 4:
                        // Shows the expired layout and stops the countdown directly, without
                        // loginExpire's check of the stored state.
                        if (qrCodeState != 2) {
                            qrCodeSuccessLayout.setVisibility(View.GONE);
                            qrCodeExpireLayout.setVisibility(View.VISIBLE);
                            loginSuccessLayout.setVisibility(View.GONE);
                            stopTimer();
                        }
                        break;

                    case 5://二维码过期
                        loginExpire();
                        break;
                }
                // Stored even for numbers no case handles, e.g. 3, which leave the layouts
                // unchanged.
                qrCodeState = state;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agentSyncContactFinishEven(CaptionHolder refreshTbBean) {
        closeDialog();
    }
}
