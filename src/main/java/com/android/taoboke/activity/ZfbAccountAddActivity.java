/*
 * Form for adding a third-party account of type 2. The confirm button runs confirm(), which
 * validates the trimmed account and the optional real name, then sends them through
 * UserApi.addThirdAccount. On success the activity finishes with result code 1, which
 * ZfbAccountActivity answers by reloading its list. A failure shows a toast and leaves the form
 * open for another try.
 */
package com.android.taoboke.activity;

import android.view.View;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.widget.StateButton;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.widget.ClearEditText;

import okhttp3.Call;
import okhttp3.Response;

public class ZfbAccountAddActivity extends BaseActivity {
    @Bind(R.id.zfbAdd_account_et)
    ClearEditText accountEt;
    @Bind(R.id.zfbAdd_name_et)
    ClearEditText accountNameEt;
    @Bind(R.id.zfbAdd_confirm_btn)
    StateButton confirmBtn;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_zfb_account_add;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("","新增支付宝",R.mipmap.ic_back);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        final String account = accountEt.getText().toString().trim();
        final String accountName = accountNameEt.getText().toString().trim();
        if (StringUtils.isEmpty(account)) {
            toastShow("请输入支付宝账号");
            return;
        }
        // The name may be left empty. If given, every character must fall in U+4E00–U+9FA5, so
        // "张三" passes but "Zhang" or "张 三" with an inner space fails.
        if (!StringUtils.isEmpty(accountName) && !accountName.matches("^[\\u4E00-\\u9FA5]+$")){
            toastShow("真实姓名必须为中文");
            return;
        }
        // Type 2 matches the type ZfbAccountActivity requests from getThirdAccounts.
        UserApi.addThirdAccount(this,2,account,accountName,null,new HudCallback<LzyResponse<Object>>(this){
            @Override
            public void onSuccess(LzyResponse<Object> response, Call call, Response response2) {
                setResult(1);
                finish();
            }

            @Override
            public void onError(Call call, Response response2, Exception e) {
                toastShow("添加失败");
            }
        });
    }
}
