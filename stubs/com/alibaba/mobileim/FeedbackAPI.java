/*
 * Stand-in for the OpenIM feedback SDK: keeps what the app sets up (app key, title, app info,
 * contact). No network and no feedback server: nothing is sent and no unread count arrives.
 */
package com.alibaba.mobileim;

import android.app.Application;

import org.json.JSONObject;

public class FeedbackAPI {

    private static String sAppKey;
    private static String sTitle;
    private static IUnreadCountCallback sUnreadCountCallback;
    private static JSONObject sAppExtInfo;
    private static String sCustomContact;
    private static boolean sHideContactView;

    public interface IUnreadCountCallback {

        void onSuccess(int unreadCount);
    }

    public static void initFeedback(Application application, String appKey, String title,
                                    IUnreadCountCallback callback) {
        sAppKey = appKey;
        sTitle = title;
        sUnreadCountCallback = callback;
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        sAppExtInfo = extInfo;
    }

    public static void setCustomContact(String contact, boolean hideContactView) {
        sCustomContact = contact;
        sHideContactView = hideContactView;
    }
}
