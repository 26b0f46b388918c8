/*
 * Stand-in for the Taobao login SDK's session: who is signed in. The login stand-in signs no
 * one in, so every field stays null.
 */
package com.ali.auth.third.core.model;

public class Session {

    public String openId;
    public String nick;
    public String avatarUrl;
    public String openSid;
}
