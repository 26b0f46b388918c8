/*
 * Carries an agent's login state and time, chat image and nickname, and broadcast and robot
 * authorization counts, all wrappers that stay null until assigned.
 */
package com.android.taoboke.bean;

public class AgentInfoBean {

    public Integer login_state;
    public String login_time;
    public String wx_img;
    public String wx_nick_name;
    public Integer broadcast_auth_group_count;
    public Integer broadcast_circle_auth;
    public Integer robot_auth;
    public Integer robot_auth_friend_count;
    public Integer robot_auth_group_count;
}
