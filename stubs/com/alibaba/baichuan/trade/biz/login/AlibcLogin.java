/*
 * Stand-in for Alibaba Baichuan's Taobao login: no network and no Taobao account. Every login
 * succeeds, through the callback's onSuccess on the main thread, with one stand-in Taobao
 * session (openId, nick, avatarUrl, openSid), so the code that waits on a Taobao login runs.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    /** The result given with a login. */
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
                mSession.openId = "tb-stand-in-open-id";
                mSession.nick = "淘宝用户";
                mSession.avatarUrl = "http://www.shop.example/icon/tb.png";
                mSession.openSid = "tb-stand-in-open-sid";
                callback.onSuccess(LOGIN_SUCCESS);
            }
        });
    }

    public Session getSession() {
        return mSession;
    }
}
