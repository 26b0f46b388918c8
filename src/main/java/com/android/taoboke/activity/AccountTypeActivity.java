/*
 * Lets the user choose a payout account kind, opens the matching setup screen for a result, and
 * closes itself when that screen returns result code 1.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.android.taoboke.R;

public class AccountTypeActivity extends BaseActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_account_type;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "收款账号类型", R.mipmap.ic_back);
    }

    @OnClick({R.id.accountType_zfb_tv, R.id.accountType_card_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountType_zfb_tv:
                // Both branches use request code 1; onActivityResult ignores the request code and
                // checks only resultCode.
                startActivityForResult(new Intent(this, ZfbAccountActivity.class), 1);
                break;
            case R.id.accountType_card_tv:
                startActivityForResult(new Intent(this, BankCardActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 closes this chooser; a back press returns RESULT_CANCELED (0) and
        // leaves it open for another choice.
        if (resultCode == 1) {
            finish();
        }
    }
}
