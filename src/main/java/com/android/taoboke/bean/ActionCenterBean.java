/*
 * Holds one activity-centre entry: its text, a user-activity id, and two flags where 1 means yes.
 */
package com.android.taoboke.bean;

/**
 * 活动中心
 */
public class ActionCenterBean {

    public String title;
    public String content;
    public String usr_act_id;
    public int has_get;//1是，其他否
    public int finished;//1是，其他否
}
