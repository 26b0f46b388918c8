/*
 * Stand-in for Alibaba Baichuan's Taobao login: no network and no Taobao account, so every
 * login is refused through the callback's onFailure, on the main thread, and the session stays
 * empty.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    /** The code given with a refused login. */
    private static final int LOGIN_REFUSED = -1;

    private static AlibcLogin sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Session mSession = new Session();

    private AlibcLogin() {
    }

    public static synchronized AlibcLogin getInstance() {
        if (sInstance == null) {
            sInstance = new AlibcLogin();
        }
        return sInstance;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(LOGIN_REFUSED, "no Taobao login in this stand-in");
            }
        });
    }

    public Session getSession() {
        return mSession;
    }
}
