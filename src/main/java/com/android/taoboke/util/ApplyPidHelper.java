/*
 * Asks the server whether the user may go ahead with a PID-gated action. Depending on the answer
 * it runs the caller's callback with the given object, opens the apply-PID dialog first, or shows
 * the server's message. The object is passed unchanged to SuccessCallback.onSuccess, which may run
 * at once, after the dialog is confirmed, or not at all.
 */
package com.android.taoboke.util;

import android.app.Dialog;
import android.content.Context;

import com.android.taoboke.api.UserApi;
import com.android.taoboke.bean.CheckApplyPidBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.callback.SuccessCallback;
import com.android.taoboke.widget.ApplyPidDialog;
import com.android.taoboke.widget.DialogCloseListener;
import com.bravafen.library.utils.StringUtils;
import com.bravafen.library.utils.ToastUtils;

import okhttp3.Call;

public class ApplyPidHelper {
    public static void checkApplyPid(final Context context, final Object object, final SuccessCallback callback){
        UserApi.checkPidAuth(new HudCallback<LzyResponse<CheckApplyPidBean>>(context) {
            @Override
            public void onSuccess(LzyResponse<CheckApplyPidBean> response, Call call, okhttp3.Response response1) {
                CheckApplyPidBean res = response.data;
                // A null result, or a code other than 0, 1 or 2, leads to no action, and the
                // callback is not run.
                if (res.getResult() != null) {
                    switch (res.getResult()) {
                        case 0://显示申请PID对话框
                            showApplyPidDialog(context, object, callback);
                            break;
                        case 1://直接执行原本的任务
                            if (null!=callback){
                                callback.onSuccess(object);
                            }
                            break;
                        case 2://显示错误提示
                            // Result 2 shows nothing when the server message is empty.
                            if(!StringUtils.isEmpty(res.getMessage())){
                                ToastUtils.show(context, res.getMessage());
                            }
                            break;
                    }
                }

            }
        });
    }

    public static void showApplyPidDialog(Context context, final Object object, final SuccessCallback callback){

        ApplyPidDialog applyPidDialog = new ApplyPidDialog(context, new DialogCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // The callback runs only when the dialog closes with confirm; closing it any other
                // way drops the pending action.
                if (confirm&&callback!=null){
                    callback.onSuccess(object);
                }
            }
        });
        applyPidDialog.show();
    }

}
