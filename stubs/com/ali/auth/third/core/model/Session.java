/*
 * Stand-in for the Taobao login SDK's session: who is signed in. Its fields are null until the
 * login stand-in (AlibcLogin.showLogin) signs its one stand-in account in.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
    public String openSid;
}
