package com.android.taoboke.bean;

/**
 * 领取红包的结果 (hb/take). result 1 taken (open the detail), 2 all handed out, 3 may be taken
 * (the dialog offers it), 4 none left.
 */
public class HbTakeBean {

    private int result;//1：已领取 2：已派完 3：可领取 4：已抢完
    private String hb_id;//红包ID
    private int hb_type;//1：拼手气 2：普通
    private String hb_title;//红包标题
    private String publisher_name;//发布者昵称
    private String publisher_img;//发布者头像

    public int getResult() {
        return result;
    }

    public String getHb_id() {
        return hb_id;
    }

    public int getHb_type() {
        return hb_type;
    }

    public String getHb_title() {
        return hb_title;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public String getPublisher_img() {
        return publisher_img;
    }
}
