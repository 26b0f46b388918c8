/*
 * Shows a settings page whose rows are all handled by the activity's own onClick, dispatched on
 * the view id. The cache row clears both cache folders and then recomputes the shown size from the
 * same folders. The version row runs an AppUpdater with manualCheck set. Logout waits for the
 * server before dropping the local session and moving to the login screen.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.AppUpdater;
import com.android.taoboke.util.CacheUtil;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.AppManager;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Settings, opened from the mine tab: message settings, clearing the cache, the version check,
 * the introduction, and logging out.
 */
public class SettingActivity extends BaseActivity {

    private TextView cacheTv;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View view) {
        initLeftTv("", "设置", R.mipmap.ic_back);
        cacheTv = (TextView) findViewById(R.id.setting_cache_tv);
        TextView versionTv = (TextView) findViewById(R.id.setting_version_tv);
        // Example: a version name of 1.2.0 is shown as v1.2.0.
        versionTv.setText("v" + Utils.getVersionName(this));
        // The size is computed here and again after each clear, not when the screen returns to the
        // front.
        showCacheSize();

        findViewById(R.id.setting_msg_tv).setOnClickListener(this);
        findViewById(R.id.setting_cache_layout).setOnClickListener(this);
        findViewById(R.id.setting_version_layout).setOnClickListener(this);
        findViewById(R.id.setting_about_tv).setOnClickListener(this);
        findViewById(R.id.setting_logout_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_msg_tv:
                startIntent(MsgSettingActivity.class);
                break;
            case R.id.setting_cache_layout:
                // Both folders are cleared before the size is read again, so the label shows what
                // is left in them.
                CacheUtil.clearInternalCache(this);
                CacheUtil.clearExternalCache(this);
                showCacheSize();
                toastShow("缓存已清除");
                break;
            case R.id.setting_version_layout:
                AppUpdater updater = new AppUpdater(this);
                // Set before checkUpdate so the check runs with the flag already on.
                updater.manualCheck = true;
                updater.checkUpdate();
                break;
            case R.id.setting_about_tv:
                startIntent(IntroduceActivity.class);
                break;
            case R.id.setting_logout_btn:
                logout();
                break;
        }
    }

    /**
     * The internal and external cache folders together.
     */
    private void showCacheSize() {
        try {
            // Any exception while sizing either folder, such as a missing external cache folder,
            // blanks the label instead of crashing the screen.
            long size = CacheUtil.getFolderSize(getCacheDir()) + CacheUtil.getFolderSize(getExternalCacheDir());
            cacheTv.setText(CacheUtil.formatFileSize(size));
        } catch (Exception e) {
            cacheTv.setText("");
        }
    }

    /**
     * Once the server has ended the session, the stored token and user are dropped and every
     * screen closes behind the login screen.
     */
    private void logout() {
        // If the logout request fails nothing local is cleared and the user stays on this screen.
        UserApi.logout(this, new HudCallback<LzyResponse<Map<String, Object>>>(this) {
            @Override
            public void onSuccess(LzyResponse<Map<String, Object>> response, Call call, Response response2) {
                // The session is dropped before the login screen starts, so it opens with no
                // stored user or token.
                App.getInstance().clearSession();
                startActivity(new Intent(mContext, LoginActivity.class));
                AppManager.getInstance().finishAllActivities();
            }
        });
    }
}
