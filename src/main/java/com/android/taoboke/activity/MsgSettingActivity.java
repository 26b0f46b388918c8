/*
 * Keeps one checkbox in step with whether notifications are allowed. On KitKat and later the
 * system setting is the source: it is read when the view is built and on every resume, saved under
 * "promptCb" and applied to the OpenIM notifier, and changing the box only opens the system
 * settings screen. Before KitKat the saved flag is the source, and changing the box saves and
 * applies the new value directly.
 */
package com.android.taoboke.activity;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.android.taoboke.R;
import com.android.taoboke.openim.OpenimNotifier;
import com.android.taoboke.util.ForegroundChecker;
import com.android.taoboke.util.SpUtil;

public class MsgSettingActivity extends BaseActivity {

    @Bind(R.id.prompt_cb)
    CheckBox promptCb;

    /**
     * True while initNotification sets the box itself, so the change listener skips
     * setNotification; without it each resume on KitKat and later would reopen the settings
     * screen.
     */
    private boolean syncing;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void initView(View rootView) {
        initLeftTv("", "消息设置", R.mipmap.ic_back);
        initNotification();

        promptCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!syncing) {
                    setNotification(isChecked);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        initNotification();
    }

    private void initNotification() {
        syncing = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean b = ForegroundChecker.isNotificationEnabled(this);
            promptCb.setChecked(b);
            SpUtil.getInstance(mContext).putBoolean("promptCb", b);
            OpenimNotifier.applyNotificationSettings(b);
        } else {
            boolean b = SpUtil.getInstance(this).getBoolean("promptCb");
            promptCb.setChecked(b);
        }
        syncing = false;
    }

    private void setNotification(boolean b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Nothing is saved here; the new state is read back through initNotification when
            // onResume runs after the user returns.
            ForegroundChecker.openNotificationSettings(this);
        } else {
            SpUtil.getInstance(mContext).putBoolean("promptCb", b);
            OpenimNotifier.applyNotificationSettings(b);
        }
    }
}
