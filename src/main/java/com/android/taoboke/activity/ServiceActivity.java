package com.android.taoboke.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.android.taoboke.R;
import com.android.taoboke.activity.fragment.ServiceFragment;
import com.android.taoboke.openim.ChattingLauncher;

/**
 * The customer service screen opened by a "SERVICE" link: the chat with the service account when
 * the user is logged in to the chat service, otherwise the service tab's page (articles,
 * shortcuts and the chat entry).
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "客服", R.mipmap.ic_back);
        Fragment fragment = ChattingLauncher.openChattingFragment(this);
        if (fragment == null) {
            fragment = new ServiceFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.service_container, fragment)
                .commitAllowingStateLoss();
    }
}
