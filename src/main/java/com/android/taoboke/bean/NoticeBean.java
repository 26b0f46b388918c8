/*
 * Holds one notice: id, title, content, creation time and read flag, all as strings.
 */
package com.android.taoboke.bean;

public class NoticeBean {

    public String blbl_id;
    public String title;
    public String content;
    public String create_time;
    public String read_flag; //0未读/1已读
}
