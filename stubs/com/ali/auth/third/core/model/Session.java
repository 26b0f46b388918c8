/*
 * Stand-in for the Taobao login SDK's session: who is signed in. Null until the login stand-in
 * (AlibcLogin) signs its one stand-in Taobao account in.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
    public String openSid;
}
