/*
 * Stand-in for the Getui push SDK's message base: which app, package and client a message is
 * for. Serializable, so a message can ride in an Intent to the GTIntentService.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTBaseMessage implements Serializable {

    private final String appid;
    private final String pkgName;
    private final String clientId;

    public GTBaseMessage(String appid, String pkgName, String clientId) {
        this.appid = appid;
        this.pkgName = pkgName;
        this.clientId = clientId;
    }

    public String getAppid() {
        return appid;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
