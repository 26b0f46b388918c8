/*
 * Stand-in for the Getui push SDK's notification message: one the push service showed as a
 * notification. The app reads nothing from it.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTBaseMessage {

    public GTNotificationMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
    }
}
