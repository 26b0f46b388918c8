/*
 * Holds one friend entry: identity, display and invite fields as strings, plus a nullable
 * canChange flag.
 */
package com.android.taoboke.bean;

public class FriendsBean {

    public String uid;
    public String nickname;
    public String appellation;
    public String contribution;
    public String friend;
    public String icon;
    public String invateCode;

    public Integer canChange;//1可以修改 0其他不可修改
}
