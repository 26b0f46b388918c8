/*
 * Dialog with the CustomDialog style that shows a layout resource in a centered window of the
 * given size. Whether the back key dismisses it is kept in backCancelable, apart from the dialog's
 * own cancelable flag. This lets the six-argument constructor allow dismissal by outside touch
 * while the back key does nothing.
 */
package com.android.taoboke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.taoboke.R;

public class CustomDialog extends Dialog {
    /**
     * These defaults go straight into the window layout params, so they are pixels.
     */
    private static int defaultWidth = 160;
    private static int defaultHeight = 120;
    private boolean backCancelable = true;

    public CustomDialog(Context context, int resLayout) {
        this(context, resLayout, defaultWidth, defaultHeight);
    }

    public CustomDialog(Context context, int resLayout, int width, int height) {
        super(context, R.style.CustomDialog);
        this.init(resLayout, width, height);
        this.setCanceledOnTouchOutside(true);
    }

    public CustomDialog(Context context, int resLayout, int width, int height, boolean focus, boolean cancel) {
        super(context, R.style.CustomDialog);
        this.init(resLayout, width, height);
        this.setCanceledOnTouchOutside(cancel);
        // Example: focus false and cancel true make the dialog cancelable with outside-touch
        // dismissal, yet onBackPressed ignores the back key.
        this.setCancelable(focus || cancel);
        this.backCancelable = focus;
    }

    private void init(int resLayout, int width, int height) {
        this.setContentView(resLayout);
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = width;
        attrs.height = height;
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);
    }

    @Override
    public void onBackPressed() {
        if (backCancelable) {
            super.onBackPressed();
        }
    }

}
