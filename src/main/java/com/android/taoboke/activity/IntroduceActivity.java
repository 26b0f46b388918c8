/*
 * Shows the "introduce" intent extra as HTML in a TextView that scrolls itself. When the extra is
 * empty, nothing is set and the view keeps its layout text.
 */
package com.android.taoboke.activity;

import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.taoboke.R;
import com.bravafen.library.utils.StringUtils;

public class IntroduceActivity extends BaseActivity {

    @Bind(R.id.introduce_content)
    TextView contentTV;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initView(View v) {
        String introduce = getIntent().getStringExtra("introduce");
        if (!StringUtils.isEmpty(introduce)) {
            contentTV.setMovementMethod(ScrollingMovementMethod.getInstance()); //开始滚动
            // The text is wrapped in html and body tags, then Html.fromHtml turns the markup into
            // styled spans. The scrolling movement method set above lets long text scroll inside
            // the TextView.
            contentTV.setText(Html.fromHtml("<html><body>" + introduce + "</body></html>"));
        }
    }
}
