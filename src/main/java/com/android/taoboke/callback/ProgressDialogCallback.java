/*
 * Shows a spinner dialog with a fixed loading text while an OkGo bitmap request runs, showing it
 * in onBefore and dismissing it in onAfter; subclasses handle the bitmap itself.
 */
package com.android.taoboke.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.Window;

public abstract class ProgressDialogCallback extends com.lzy.okgo.callback.BitmapCallback {
    private ProgressDialog progressDialog;

    public ProgressDialogCallback(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请求网络中...");
    }

    @Override
    public void onBefore(com.lzy.okgo.request.BaseRequest request) {
        // Neither hook calls super, and no token parameter is added, unlike the other callbacks in
        // this package.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onAfter(@Nullable Bitmap bitmap, @Nullable Exception e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
