/*
 * Stand-in for the Getui push SDK's PushManager: no network, no account, no push server.
 * initialize does nothing, and a receipt (sendFeedbackMessage) has no one to go to, so it is
 * reported as not sent.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static PushManager sInstance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
