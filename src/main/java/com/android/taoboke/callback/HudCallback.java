/*
 * Base callback for typed OkGo requests that shows a spinning HUD over a bound activity, fragment
 * or context while the request runs. Construction binds the context and, unless showDialog is
 * false, builds the HUD. onBefore adds the token as "uid" and shows the HUD, and onAfter toasts
 * errors, clears the relogin lock after success and hides it. Parsing and error codes come from
 * LzyResponseCallback, whose session-timeout message makes onError post a RefreshEvent.
 */
package com.android.taoboke.callback;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.taoboke.R;
import com.android.taoboke.event.RefreshEvent;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.SpUtil;
import com.lzy.okgo.OkGo;
import com.bravafen.library.kprogresshud.KProgressHUD;
import com.bravafen.library.kprogresshud.KProgressHUDInterface;
import com.bravafen.library.utils.ToastUtils;

import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class HudCallback<T> extends LzyResponseCallback<T> {
    /**
     * Stays null when a showDialog constructor receives false, which makes the show and dismiss
     * steps below no-ops.
     */
    private KProgressHUD hud;
    /**
     * Used for resources, toasts and preferences, and as the tag cancelled on dismiss.
     */
    private Context context;

    /**
     * Each bind method sets this.context before calling createHud, because createHud reads its
     * label through this.context rather than its parameter.
     */
    private void bindActivity(final Activity activity) {
        this.context = activity;
        createHud(activity);
    }

    private void bindContext(final Context context) {
        this.context = context;
        createHud(context);
    }

    private void bindFragment(Fragment fragment) {
        // The fragment's activity, which is null if the fragment is not attached.
        context = fragment.getActivity();
        createHud(context);
    }

    private void createHud(Context context) {
        hud = KProgressHUD.create(context);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel(this.context.getResources().getString(R.string.dialog_loading));
        hud.setCancellable(true);
        hud.setAutoDismiss(false);
        hud.setDimAmount(0.5f);
        hud.setHudInterface(new KProgressHUDInterface() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {
                // Any dismissal cancels the OkGo requests tagged with the bound context.
                OkGo.getInstance().cancelTag(HudCallback.this.context);
            }
        });
    }

    public HudCallback(Activity activity) {
        bindActivity(activity);
    }

    public HudCallback(Context context) {
        bindContext(context);
    }

    public HudCallback(Fragment fragment) {
        bindFragment(fragment);
    }

    public HudCallback(Activity activity, boolean showDialog) {
        // context is set even without a HUD, so toasts and the token lookup still have a context.
        this.context = activity;
        if (showDialog) {
            bindActivity(activity);
        }
    }

    public HudCallback(Fragment fragment, boolean showDialog) {
        context = fragment.getActivity();
        if (showDialog) {
            bindFragment(fragment);
        }
    }

    @Override
    public void onBefore(com.lzy.okgo.request.BaseRequest request) {
        super.onBefore(request);
        // super.onBefore runs the same "uid" step with the application context; this one uses the bound
        // context.
        String token = SpUtil.getInstance(context).getString(SpUtil.TOKEN);
        if (!TextUtils.isEmpty(token)) {
            request.params("uid", token);
        }
        // A failure while showing is only logged, so the request still goes ahead.
        try {
            if (hud != null && !hud.isShowing()) {
                hud.show();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (e instanceof ConnectException) {
            ToastUtils.showToast(context, "网络连接不可用，请稍后重试");
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            String message = e.getMessage();
            // Only the exact message "timeout" is replaced with a readable timeout text; every
            // other message passes through unchanged.
            if ("timeout".equals(message)) {
                message = "连接超时，请稍后重试";
            }
            ToastUtils.showToast(context, message);
        }
        // Only a request that ends with no exception clears the relogin lock preference.
        if (e == null) {
            SpUtil.getInstance(context).putBoolean(SpUtil.RELOGIN_LOCK, false);
        }
        // A failure while dismissing is only logged, after the toast and lock steps above have
        // already run.
        try {
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Matches the text thrown for response code 1203 in LzyResponseCallback.convertSuccess; a
        // null message skips the post.
        if (e.getMessage() != null && e.getMessage().contains("会话超时")) {
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
