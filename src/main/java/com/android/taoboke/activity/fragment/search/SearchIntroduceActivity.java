/*
 * Shows the super search introduction screen: it only sets the layout and calls initLeftTv with a
 * fixed title and the back icon.
 */
package com.android.taoboke.activity.fragment.search;

import android.view.View;

import com.android.taoboke.R;
import com.android.taoboke.activity.BaseActivity;

public class SearchIntroduceActivity extends BaseActivity {

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_search_introduce;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "超级搜索使用介绍", R.mipmap.ic_back);
    }
}
