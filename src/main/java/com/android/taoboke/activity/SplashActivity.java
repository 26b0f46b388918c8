/*
 * Shows a start screen whose view fades in over two seconds and then routes the user. When the
 * fade ends, it requests the display dictionary without waiting for it. Then, if a login token is
 * stored, it loads the user profile and opens the main screen; otherwise it opens login. A failed
 * profile request opens login with a reLogin flag. Each route finishes this activity, and an
 * instance that was only brought to the front finishes at once.
 */
package com.android.taoboke.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.android.taoboke.R;
import com.android.taoboke.api.ContentApi;
import com.android.taoboke.api.UserApi;
import com.android.taoboke.app.App;
import com.android.taoboke.bean.DataDictBean;
import com.android.taoboke.bean.LzyResponse;
import com.android.taoboke.bean.UserBean;
import com.android.taoboke.callback.HudCallback;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.bravafen.library.utils.ListUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SplashActivity extends BaseActivity {

    /**
     * View passed into initView; the fade animation runs on it.
     */
    private View splashView;
    private AlphaAnimation start_anima;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initView(View savedInstanceState) {
        splashView = savedInstanceState;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hides the status bar during the splash on API 19 and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        /*
         * 判断是不是有效的启动activity
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
        } else {
            startAnimation();
        }
    }

    private void startAnimation() {
        // Fades from 30% to full opacity over 2000 ms; all routing waits for the end of this
        // animation.
        start_anima = new AlphaAnimation(0.3f, 1.0f);
        start_anima.setDuration(2000);
        splashView.startAnimation(start_anima);
        start_anima.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Both values come from preferences; an empty token means no saved login, and an
                // empty phone skips the analytics sign-in.
                String token = SpUtil.getInstance(mContext).getString(SpUtil.TOKEN);
                String phone = SpUtil.getInstance(mContext).getString(SpUtil.PHONE);
                //查询设置项
                ContentApi.listDataDicts(SplashActivity.this, "UNIT", "DISPLAY", new HudCallback<LzyResponse<Map<String, List<DataDictBean>>>>(SplashActivity.this, false) {
                    @Override
                    public void onSuccess(LzyResponse<Map<String, List<DataDictBean>>> response, Call call, Response responseRaw) {
                        // Only the first entry under the "list" key is kept; when that list is
                        // empty nothing is saved.
                        List<DataDictBean> list = response.data.get("list");
                        //保存第一个设置项
                        if (!ListUtils.isEmpty(list)) {
                            DataDictBean dataDictBean = list.get(0);
                            Utils.saveSetting(SplashActivity.this, dataDictBean.getDict_value());
                        }
                    }
                });
                // A stored token marks a returning user: is_first is cleared, and the profile must
                // load before the main screen opens.
                if (!TextUtils.isEmpty(token)) {
                    SpUtil.getInstance(SplashActivity.this).putBoolean("is_first", false);
                    if (!TextUtils.isEmpty(phone))
                        MobclickAgent.onProfileSignIn("Android", phone);
                    UserApi.getUserInfo(this, new HudCallback<LzyResponse<UserBean>>(SplashActivity.this, false) {
                        @Override
                        public void onSuccess(LzyResponse<UserBean> response, Call call, Response responseRaw) {
                            // The fetched user is stored on the App instance before MainActivity
                            // starts.
                            App.getInstance().setUser(response.data);
                            startIntent(MainActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Any profile error leads to login with reLogin set to true, and this
                            // splash closes.
                            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                            intent.putExtra("reLogin", true);
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void onAfter(@Nullable LzyResponse<UserBean> userBeanLzyResponse, @Nullable Exception e) {
                        }
                    });
                } else {
                    // No token: marked as first run and sent straight to login.
                    SpUtil.getInstance(SplashActivity.this).putBoolean("is_first", true);
                    startIntent(LoginActivity.class);
                    finish();
                }

            }
        });
    }
}
