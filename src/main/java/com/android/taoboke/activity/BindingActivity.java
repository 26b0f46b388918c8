/*
 * Lets the user bind a phone number to the account, or replace the bound one, using an SMS code.
 * initView picks the mode from the number stored in SpUtil: with none it shows the bind form,
 * otherwise it shows the masked current number and a button that opens UnbindPhoneActivity. A
 * result code of 2 from that activity switches the form to change mode (type 1). onClick validates
 * the inputs and calls UserApi.updateTel or changeTel; a successful call broadcasts the new number
 * through EventBus and closes the screen. The get-code button drives a one-second Handler
 * countdown that onDestroy cancels.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.event.NameWrapper;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.utils.ToastUtils;
import com.bravafen.library.widget.ClearEditText;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindingActivity extends BaseActivity {

    @Bind(R.id.hb_rLayout)
    RelativeLayout hbLayout;
    @Bind(R.id.bd_lLayout)
    LinearLayout bdLayout;
    @Bind(R.id.hb_phone_tv)
    TextView hbPhoneTv;
    @Bind(R.id.code_et)
    ClearEditText codeEt;
    @Bind(R.id.get_code_btn)
    StateButton getCodeBtn;
    @Bind(R.id.phone_et)
    ClearEditText phoneEt;
    /**
     * 0 makes confirm send updateTel; changeBindPhone sets 1, so confirm then sends changeTel with
     * the stored old number.
     */
    private int type = 0;
    private int expired_time;//验证码倒计时秒数

    private Handler mHandler = new Handler();
    /**
     * Ticks once per second while the code is valid. Starting from 60, the button reads "59秒" down
     * to "1秒". The sixtieth tick writes "0秒", calls initVcode to restore the button and does not
     * repost.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            expired_time--;
            getCodeBtn.setText(expired_time + "秒");
            if (expired_time == 0) {
                //验证码失效操作
                initVcode();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initView(View rootView) {
        String phone = SpUtil.getInstance(this).getString(SpUtil.PHONE);
        if (TextUtils.isEmpty(phone)) {
            initLeftTv("", "绑定手机", R.mipmap.ic_back);
            bdLayout.setVisibility(View.VISIBLE);
            hbLayout.setVisibility(View.GONE);
        } else {
            initLeftTv("", "换绑手机", R.mipmap.ic_back);
            bdLayout.setVisibility(View.GONE);
            hbLayout.setVisibility(View.VISIBLE);
            hbPhoneTv.setText(Utils.maskMiddle(phone));
        }
    }

    @Override
    @OnClick({R.id.get_code_btn, R.id.confirm_btn, R.id.hb_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn://发送验证码
                // Set before the request so that getCode's success callback shows the starting
                // value; every press resets it to 60.
                expired_time = 60;
                getCode();
                break;
            case R.id.confirm_btn:
                final String phone = phoneEt.getText().toString().trim();
                String code  = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                if (type == 0) { //绑定手机
                    UserApi.updateTel(BindingActivity.this, phone,code,
                            new HudCallback<LzyResponse<Map<String, String>>>(this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, String>> stringLzyResponse, Call call, Response response) {
                                    ToastUtils.showToast(mContext, "绑定成功");
                                    EventBus.getDefault().post(new NameWrapper(phone));
                                    // Only callers that pass comeFrom "cashApply" get result code
                                    // 1 with the new number in the "phone" extra; other callers
                                    // get no result set.
                                    if ("cashApply".equals(getIntent().getStringExtra("comeFrom"))) {//返回时，将phone带过去
                                        Intent intent = new Intent();
                                        intent.putExtra("phone",phone);
                                        setResult(1,intent);
                                    }
                                    finish();
                                }
                            });
                } else {//换绑手机号
                    final String oldPhone = SpUtil.getInstance(this).getString(SpUtil.PHONE);
                    // Rejects a change whose new number equals the stored one before any network
                    // call is made.
                    if(oldPhone.equals(phone)){
                        toastShow("新手机号码不能与旧手机号码相同。");
                        return;
                    }
                    UserApi.changeTel(BindingActivity.this, oldPhone,phone, code,
                            new HudCallback<LzyResponse<Map<String, String>>>(this) {
                                @Override
                                public void onSuccess(LzyResponse<Map<String, String>> stringLzyResponse, Call call, Response response) {
                                    ToastUtils.showToast(mContext, "绑定成功");
                                    EventBus.getDefault().post(new NameWrapper(phone));
                                    finish();
                                }
                            });
                }

                break;
            case R.id.hb_btn://确定换绑手机
                Intent deIntent = new Intent(this, UnbindPhoneActivity.class);
                // Started with request code 2; onActivityResult compares only the result code, not
                // this request code.
                startActivityForResult(deIntent, 2);
                break;
        }
    }

    private void getCode() {
        final String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号码");
        } else {
            UserApi.sendVerifyCode(BindingActivity.this, phone,
                    new HudCallback<LzyResponse<Map<String, String>>>(this) {
                        @Override
                        public void onSuccess(LzyResponse<Map<String, String>> stringLzyResponse, Call call, Response response) {
                            //开始收验证码倒计时
                            getCodeBtn.setClickable(false);
                            // The button stays unclickable until the countdown's last tick calls
                            // initVcode, and the first tick runs one second after the code is
                            // sent.
                            getCodeBtn.setText(expired_time + "秒");
                            mHandler.postDelayed(runnable, 1000);
                            toastShow("验证码已经发送到" + Utils.maskMiddle(phone));
                        }
                    });
        }
    }

    private void initVcode() {
        getCodeBtn.setClickable(true);
        getCodeBtn.setText("发送验证码");
    }

    private void changeBindPhone() {
        bdLayout.setVisibility(View.VISIBLE);
        hbLayout.setVisibility(View.GONE);
        type = 1;
        setTitle("绑定新手机");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so a returned 2 switches the form to change mode.
        if(resultCode == 2){
            changeBindPhone();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick keeps the runnable from touching getCodeBtn after the activity
        // is destroyed.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
