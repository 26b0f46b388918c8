/*
 * Holds one pending action and runs it when an ScAuthSuccessEvent arrives on EventBus. The holder
 * class creates the single instance lazily, and the instance registers itself on construction.
 * setCallback replaces any earlier pending action. Each event, delivered on the main thread, runs
 * the stored callback once with its data and requestCode and then clears them. Events that arrive
 * with no pending callback are ignored.
 */
package com.android.taoboke.util;

import com.android.taoboke.callback.ProgressListener;
import com.android.taoboke.event.ScAuthSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScAuthNotifier {

    private ProgressListener callback;
    private Object data;
    private int requestCode;


    private ScAuthNotifier() {
        EventBus.getDefault().register(this);
    }

    public static ScAuthNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ScAuthNotifier INSTANCE = new ScAuthNotifier();
    }

    /**
     * Keeps the callback to run with data and requestCode on the next auth success.
     */
    public void setCallback(ProgressListener callback, Object data, int requestCode) {
        this.callback = callback;
        this.data = data;
        this.requestCode = requestCode;
    }

    private void reset() {
        callback = null;
        data = null;
        requestCode = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scAuthSuccessEven(ScAuthSuccessEvent event) {
        if (callback != null) {
            callback.onProgress(data, requestCode);
            reset();
        }
    }
}
