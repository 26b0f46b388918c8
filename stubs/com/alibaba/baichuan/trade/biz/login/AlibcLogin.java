/*
 * Stand-in for Alibaba Baichuan's Taobao login: no network and no Taobao account. showLogin
 * signs in one stand-in Taobao account: the session gets its fields and the callback hears
 * onSuccess, on the main thread.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    /** The code given with a successful login. */
    private static final int LOGIN_SUCCESS = 0;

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
                mSession.openId = "standin-taobao";
                mSession.nick = "淘宝用户";
                mSession.avatarUrl = "http://www.shop.example/icon/standin-taobao.png";
                mSession.openSid = "standin-taobao-sid";
                callback.onSuccess(LOGIN_SUCCESS);
            }
        });
    }

    public Session getSession() {
        return mSession;
    }
}
