package com.android.taoboke.bean;

public class MsgBean {

    /**
     * id : 1
     * uid : 1
     * type : 1
     * title : 标题
     * content : 内容
     * extension : 扩展字段
     * state : 状态 0：未读 1：已读
     * create_time : 创建时间
     */

    public int id;
    public int uid;
    public int type;
    public String title;
    public String content;
    public String extension;
    public String flag;
    /**
     * 0 means unread and 1 read; a missing state defaults to 0, unread.
     */
    public int state;

    public String create_time;
}
