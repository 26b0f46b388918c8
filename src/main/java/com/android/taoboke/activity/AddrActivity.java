/*
 * Shipping-address screen that only inflates its layout and sets its title bar.
 */
package com.android.taoboke.activity;

import android.view.View;

import com.android.taoboke.R;

/**
 * 收货地址
 */

public class AddrActivity extends BaseActivity {


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_addr;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "收货地址", R.mipmap.ic_launcher);
    }
}
