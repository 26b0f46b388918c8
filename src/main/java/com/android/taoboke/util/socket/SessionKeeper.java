/*
 * Keeps the socket service running by checking every ten seconds whether it is alive and
 * restarting it with the stored token when it is not. start queues the first check on the Handler,
 * each check queues the next, and stop removes the pending check, which ends the loop.
 */
package com.android.taoboke.util.socket;

import android.content.Context;
import android.os.Handler;

import com.android.taoboke.util.Logger;
import com.android.taoboke.util.SpUtil;
import com.android.taoboke.util.Utils;

/**
 * 描述：会话管理器，负责开启WebSocket服务并保持监听状态
 */
public class SessionKeeper {

    private static SessionKeeper instance;
    private static final long CHECK_INTERVAL = 1000 * 10;
    private Context context;
    private Handler handler = new Handler();

    public SessionKeeper(Context context) {
        this.context = context;
    }

    public static SessionKeeper getInstance(Context context) {
        if (instance == null) {
            instance = new SessionKeeper(context);
        }
        return instance;
    }

    public void start() {
        // Removing first means calling start twice still leaves a single check queued.
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, CHECK_INTERVAL);
    }

    public void stop() {
        handler.removeCallbacks(checkRunnable);
    }


    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("");
            if (!Utils.isSocketServiceRunning(context)) {
                Utils.startSocketService(context, 1, SpUtil.getInstance(context).getString(SpUtil.TOKEN));
                Logger.debug("");
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };
}
