/*
 * Checks the stored phone number before an unbind. Opening the screen sends a code to that number,
 * and the confirm button submits the typed code. When the server accepts the code, the screen
 * closes with result code 2 for the caller; an empty entry only shows a prompt.
 */
package com.android.taoboke.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.StringUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*
 *
 * 解绑手机验证码
 */
public class UnbindPhoneActivity extends BaseActivity {
    @Bind(R.id.unbindPhone_code_et)
    EditText codeEt;

    /**
     * Read once from preferences in initView; both the send and the verify requests use this
     * value.
     */
    private String phone; //本地存的手机号

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected void initView(View savedInstanceState) {
        initLeftTv("", "解绑验证码", R.mipmap.ic_back);
        phone = SpUtil.getInstance(this).getString(SpUtil.PHONE);
        // The code is requested as soon as the screen opens, with no button press.
        sendVerifyCode();//获取验证码
    }

    @OnClick({R.id.unbindPhone_confirm_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unbindPhone_confirm_btn:   //确认
                validate();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        UserApi.sendVerifyCode(this, phone, new HudCallback<LzyResponse<Map<String, String>>>(this, false) {
            @Override
            public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response responseRaw) {
                // Shows the number through Utils.maskMiddle rather than in full.
                toastShow("验证码已经发送到" + Utils.maskMiddle(phone));
            }
        });
    }

    /**
     * 校验验证码
     */
    private void validate() {
        String code = codeEt.getText().toString();
        // Only emptiness is checked here; whether the code is correct is decided by the verifyTel
        // response.
        if (!StringUtils.isEmpty(code)) {
            UserApi.verifyTel(this, phone, code, new HudCallback<LzyResponse<Map<String, String>>>(this) {
                @Override
                public void onSuccess(LzyResponse<Map<String, String>> response, Call call, Response responseRaw) {
                    // The caller receives result code 2 with no data intent attached.
                    setResult(2);
                    finish();
                }
            });
        } else {
            toastShow("请输入验证码");
        }
    }
}
