/*
 * Runs the login screen, which offers phone plus SMS-code login and third-party login through
 * WeChat, QQ or the Alibc login. Every successful path ends in loginSuccess, which saves the
 * returned token and opens either the guide or the main screen. The send-code label runs a
 * once-per-second countdown driven by mHandler and runnable, with expired_time as the counter they
 * share. WeChat and QQ results arrive in authListener, while the Alibc result arrives in its own
 * callback, and both then call thirdLogin.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.QQInfoBean;
import com.android.taoboke.bean.WXInfoBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.openim.OpenimManager;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bravafen.library.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*
 *登录
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.code_et)
    EditText codeEt;
    @Bind(R.id.send_code_tv)
    TextView sendCodeTv;

    /**
     * Seconds left on the send-code countdown: onClick sets it to 60 on each send-code click and
     * runnable counts it down.
     */
    private int expired_time;

    private Handler mHandler = new Handler();
    private long mLastClickBackTime = 0;
    /**
     * Each run takes one second off expired_time and shows it, then either restores the label
     * through initVcode at 0 or re-posts itself one second later. Starting from 60, the label
     * reads 59秒 after the first tick and goes back to its idle text after the sixtieth.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time--;
            sendCodeTv.setText(expired_time + "秒");
            if (expired_time == 0) {
                initVcode();
            } else {
                mHandler.postDelayed(runnable, 1000);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View view) {
        sendCodeTv.setTextColor(Color.parseColor("#909090"));
        // A reLogin extra means the previous session expired, so the stored token is blanked and
        // the user is told to log in again.
        if (getIntent().getBooleanExtra("reLogin", false)) {
            SpUtil.getInstance(mContext).putString(SpUtil.TOKEN, "");
            toastShow("会话超时，请重新登录。");
        }
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    @OnClick({R.id.send_code_tv, R.id.login_btn, R.id.login_wx_ll, R.id.login_qq_ll,
            R.id.login_tb_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code_tv:
                // The counter is reset before getCode so that the countdown shown on success
                // starts at 60.
                expired_time = 60;
                getCode();
                break;
            case R.id.login_btn:
                // Phone and code are sent trimmed; only a successful response reaches
                // loginSuccess, and failures are left to HudCallback.
                UserApi.login(this, phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(), new HudCallback<LzyResponse<Map<String, Object>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                        loginSuccess(response);
                    }
                });
                break;
            case R.id.login_wx_ll:
                authLogin(0);
                break;
            case R.id.login_qq_ll:
                authLogin(1);
                break;
            case R.id.login_tb_ll:
                authLogin(2);
                break;
        }
    }

    /**
     * loginType 0 picks WeChat and 1 picks QQ, and UMShareAPI finishes both below. Type 2 opens
     * the Alibc login, whose session supplies openId as the union id and openSid as the token
     * passed to thirdLogin. Any other value leaves shareMedia null, so nothing is requested.
     */
    private void authLogin(int loginType) {
        SHARE_MEDIA shareMedia = null;
        showProgressDialog();
        switch (loginType) {
            case 0:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case 2:
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int resultCode) {
                        Session session = AlibcLogin.getInstance().getSession();
                        thirdLogin("TB", session.openId, session.nick, "", session.avatarUrl, session.openSid);
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMessage) {
                        dismissProgressDialog();
                    }
                });
                break;
        }
        if (shareMedia != null) {
            UMShareAPI.get(this).getPlatformInfo(this, shareMedia, authListener);
        }
    }

    /**
     * Receives the WeChat or QQ profile. The data map is turned into JSON and parsed into the
     * matching bean, so each platform's field names map onto the same six thirdLogin arguments. A
     * null or empty map is ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null && data.size() > 0) {
                String json = JSONObject.toJSONString(data);
                String bizName = "";
                String unionId = "";
                String userName = "";
                String gender = "";
                String avatarUrl = "";
                String accessToken = "";

                if (platform == SHARE_MEDIA.QQ) {
                    QQInfoBean qqBean = JSONObject.parseObject(json, QQInfoBean.class);
                    bizName = "QQ";
                    unionId = qqBean.getUid();
                    userName = qqBean.getScreen_name();
                    gender = qqBean.getGender();
                    avatarUrl = qqBean.getProfile_image_url();
                    accessToken = qqBean.getAccess_token();
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    WXInfoBean wxBean = JSONObject.parseObject(json, WXInfoBean.class);
                    bizName = "WX";
                    unionId = wxBean.getUnionid();
                    userName = wxBean.getScreen_name();
                    gender = wxBean.getGender();
                    avatarUrl = wxBean.getProfile_image_url();
                    accessToken = wxBean.getAccess_token();
                }
                // For a platform other than QQ or WeChat, unionId stays empty and thirdLogin sends
                // nothing.
                thirdLogin(bizName, unionId, userName, gender, avatarUrl, accessToken);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both error and cancel close the dialog opened in authLogin; only an error shows a
            // message.
            dismissProgressDialog();
            toastShow("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissProgressDialog();
        }
    };

    //获取验证码
    private void getCode() {
        String phone = phoneEt.getText().toString().trim();
        // An empty trimmed phone stops here with a prompt and no request, so the countdown never
        // starts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
        } else {
            UserApi.sendVerifyCode(this, phone, new HudCallback<LzyResponse<Map<String, String>>>(this) {
                @Override
                public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response response2) {
                    // The label becomes unclickable only after the server accepts the request,
                    // which blocks repeat sends until initVcode re-enables it.
                    sendCodeTv.setClickable(false);
                    sendCodeTv.setText(expired_time + "秒");
                    mHandler.postDelayed(runnable, 1000);
                }
            });
        }
    }

    private void initVcode() {
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("发送验证码");
    }

    /**
     * 第三方账号登录
     */
    private void thirdLogin(String bizName, String unionId, String userName, String gender, String avatarUrl, String accessToken) {
        if (!TextUtils.isEmpty(unionId)) {
            UserApi.thirdPartyLogin(this, bizName, unionId, userName, gender, avatarUrl, accessToken, new HudCallback<LzyResponse<Map<String, Object>>>(this, false) {
                @Override
                public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                    // The activity's own progress dialog is dismissed in both outcomes before the
                    // result is handled.
                    dismissProgressDialog();
                    loginSuccess(response);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    dismissProgressDialog();
                    toastShow("登录失败");
                }
            });
        }
    }

    private void loginSuccess(LzyResponse<Map<String, Object>> response) {
        // The server's uid is saved as the session token, and firstLogin is saved exactly as
        // returned.
        String token = (String) response.data.get("uid");
        String phone = (String) response.data.get("phone");
        String third_uid = (String) response.data.get("third_uid");
        String firstLogin = (String) response.data.get("firstLogin");
        SpUtil.getInstance(mContext).putString(SpUtil.TOKEN, token);
        SpUtil.getInstance(mContext).putString(SpUtil.FIRST_LOGIN, firstLogin);
        //判断app第一次启动才显示导航页
        Intent intent;
        // is_first defaults to true, so when it was never written the guide opens and promptCb is
        // set; otherwise the main screen opens.
        if (SpUtil.getInstance(mContext).getBoolean("is_first", true)) {
            SpUtil.getInstance(mContext).putBoolean("promptCb", true);
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // A non-empty phone is saved and used as the analytics sign-in id. Otherwise the saved
        // phone is set to null, and third_uid is used instead when present.
        if (!TextUtils.isEmpty(phone)) {
            SpUtil.getInstance(mContext).putString(SpUtil.PHONE, phone);
            MobclickAgent.onProfileSignIn("Android", phone);
        } else {
            SpUtil.getInstance(mContext).putString(SpUtil.PHONE, null);
            if (!TextUtils.isEmpty(third_uid)) {
                MobclickAgent.onProfileSignIn("Android", third_uid);
            }
        }
        // The OpenimManager loggedIn flag is cleared before the next screen starts.
        OpenimManager.getInstance().loggedIn = false;
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so that WeChat and QQ authorization can reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Exiting takes two presses within 2000 ms: a press at t=0 only shows a toast, and a
        // second at t=1500 passes the check and closes the app. Because mLastClickBackTime starts
        // at 0, the first press only ever shows the toast.
        long mNowTime = System.currentTimeMillis();
        if ((mNowTime - mLastClickBackTime) < 2000) {//比较两次按键时间差
            super.onBackPressed();
            Utils.startSocketService(this, 0, null);
            App.getInstance().exitApplication();
        } else {
            ToastUtils.show(this, "再按一次退出应用");
        }
        mLastClickBackTime = mNowTime;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops runnable from touching sendCodeTv after the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
