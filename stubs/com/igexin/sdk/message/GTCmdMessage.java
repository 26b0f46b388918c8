/*
 * Stand-in for the Getui push SDK's command result: which action the result is for.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTBaseMessage {

    private final int action;

    public GTCmdMessage(String appid, String pkgName, String clientId, int action) {
        super(appid, pkgName, clientId);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
