/*
 * Shows a read-only dialog with a title and a message; onCreate sets the layout, binds the two
 * views and copies the stored texts in. The message is capped at half the screen height and
 * scrolls inside its view when longer.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.taoboke.R;
import com.android.taoboke.util.DisplayUtils;
import com.bravafen.library.utils.StringUtils;

public class CommonInfoDialog extends Dialog {

    @Bind(R.id.infoDialog_title)
    TextView titleTv;
    @Bind(R.id.infoDialog_content)
    TextView contentTv;

    private Context context;
    private String title;
    /**
     * A CharSequence, so styled or spanned text can be shown as is.
     */
    private CharSequence content;


    public CommonInfoDialog(Context context, String title, CharSequence content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Empty values keep whatever text the layout defines.
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        if (!StringUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        // With a 1920-pixel-high screen the message stops growing at 960 pixels; the scrolling
        // movement method makes the overflow reachable by dragging.
        contentTv.setMaxHeight(DisplayUtils.getScreenHeight(context) / 2);
        contentTv.setVerticalScrollBarEnabled(true);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
