/*
 * Shows a borderless popup with a close button and a button that opens the system notification
 * settings through the app's current activity. Both buttons dismiss the dialog. The window is made
 * transparent and sized to its content.
 */
package com.android.taoboke.activity.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.taoboke.R;
import com.android.taoboke.app.App;
import com.android.taoboke.util.ForegroundChecker;
import com.android.taoboke.util.Logger;

public class NotificationDialogFragment extends DialogFragment {

    /**
     * TAG is the simple class name, which gives a fixed string that callers can use as the
     * fragment tag.
     */
    public static final String TAG = NotificationDialogFragment.class.getSimpleName();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window=getDialog().getWindow();
        // The title feature must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's content view is passed only for layout parameters; attachToRoot is false,
        // so the dialog attaches the view itself.
        View view = inflater.inflate(R.layout.dialog_notification,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        // 关闭
        view.findViewById(R.id.dialog_notification_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 打开通知设置
        view.findViewById(R.id.dialog_notification_set_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the settings is logged and swallowed, and the dialog
                // is dismissed either way.
                try {
                    ForegroundChecker.openNotificationSettings(App.getInstance().mCurrentActivity);
                } catch (Exception e) {
                    Logger.error(e);
                }
                dismiss();
            }
        });

        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // WRAP_CONTENT in both directions sizes the dialog to the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }
}
