/*
 * Stand-in for the Getui push SDK's result of setting tags (action 10009): its serial number
 * and result code.
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    /** The action of a set-tag result. */
    public static final int ACTION = 10009;

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String appid, String pkgName, String clientId, String sn, String code) {
        super(appid, pkgName, clientId, ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
