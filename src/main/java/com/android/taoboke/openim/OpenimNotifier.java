package com.android.taoboke.openim;

import com.alibaba.mobileim.YWIMKit;

/**
 * Applies the message prompt switch to the chat service's notifications.
 */
public class OpenimNotifier {

    /**
     * On: chat messages notify with sound and vibration. Off: they do not notify at all. The
     * sound and vibration choice is kept per IM user. Without a logged-in IM kit there is nothing
     * to apply; OpenimManager.login2 reads the kept choice when the kit is made.
     */
    public static void applyNotificationSettings(boolean enabled) {
        YWIMKit imKit = OpenimManager.getInstance().getIMKit();
        if (imKit == null) {
            return;
        }
        NotificationPrefs.setSoundSetting(enabled ? 1 : 0);
        NotificationPrefs.setVibrationSetting(enabled ? 1 : 0);
        // init() reads the kept choice into the notification advice and turns notifications on.
        OpenimCustomNotification.init();
        imKit.setEnableNotification(enabled);
    }
}
