/*
 * Mutable holder for the WeChat sign-in profile: five strings with getter and setter pairs and no
 * logic, each null until set.
 */
package com.android.taoboke.bean;

/**
 * The WeChat profile that third-party sign-in hands back.
 */
public class WXInfoBean {
    /**
     * The account key, where QQInfoBean uses uid; the remaining four fields match QQInfoBean's
     * names, so both profiles can be read alike.
     */
    private String unionid;
    private String screen_name;
    private String gender;
    private String profile_image_url;
    /**
     * A credential handed back with the profile, unlike the other fields, which are display data.
     */
    private String access_token;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
