/*
 * Wraps an OkGo string request in a spinner dialog bound to an activity or fragment. onBefore adds
 * the saved login token as the "Token" parameter and shows the dialog, and onAfter toasts any
 * error and then dismisses it. Dismissing the dialog, whether from onAfter or by the user, cancels
 * the OkGo requests tagged with the bound activity or fragment, so those requests must carry that
 * same object as their tag. Subclasses still implement the string result handling.
 */
package com.android.taoboke.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Window;

import com.android.taoboke.R;
import com.android.taoboke.app.App;
import com.android.taoboke.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.bravafen.library.utils.ToastUtils;

import java.net.ConnectException;

/**
 * Shows a ProgressDialog from onBefore(request) until onAfter(result, e), and sends the stored token under
 * "Token" rather than "uid".
 */
public abstract class DialogCallback extends com.lzy.okgo.callback.StringCallback {
    /**
     * Built once, in the constructor; the null checks below guard show and dismiss.
     */
    private ProgressDialog progressDialog;
    /**
     * Activity used for resources and toasts, and in the activity variant also as the cancel tag.
     */
    private Context context;

    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    public DialogCallback(Fragment fragment) {
        initDialog(fragment);
    }

    private void initDialog(final Activity activity) {
        context = activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // context must be assigned before this line because the loading text is read through it.
        progressDialog.setMessage(context.getResources().getString(R.string.dialog_loading));
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels by the activity tag only, so a request tagged with anything else keeps
                // running.
                OkGo.getInstance().cancelTag(DialogCallback.this.context);
            }
        });
    }

    @Override
    public void onBefore(com.lzy.okgo.request.BaseRequest request) {
        super.onBefore(request);
        // Read through the application instance rather than the bound context; an empty or missing
        // token adds no parameter.
        String token = SpUtil.getInstance(App.getInstance()).getString(SpUtil.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            request.params("Token", token);
        }
        // Skips show when the dialog is already visible, so a second onBefore before onAfter does
        // not show it twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void initDialog(final Fragment fragment) {
        context = fragment.getActivity();
        // The fragment must be attached when the callback is built, since both its context and its
        // activity are read here.
        progressDialog = new ProgressDialog(fragment.getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getResources().getString(R.string.dialog_loading));
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels by the fragment itself as tag, unlike the activity variant, which uses
                // the activity.
                OkGo.getInstance().cancelTag(fragment);
            }
        });
    }


    @Override
    public void onAfter(@Nullable String result, @Nullable Exception e) {
        super.onAfter(result, e);
        // Connection failures get a fixed message; other exceptions show their own message, and
        // one with an empty message shows nothing.
        if (e instanceof ConnectException) {
            ToastUtils.showToast(context, "网络连接不可用，请稍后重试");
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(context, e.getMessage());
        }
        // Runs after the toast; the dismiss fires the listener above, which cancels the tag.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
