/*
 * Holds one red-packet claim record: who claimed it (uid, user_name, user_img), which packet
 * (hb_id), the amount and the best-luck flag, each behind a getter and setter pair.
 */
package com.android.taoboke.bean;

/**
 * 领取列表
 */
public class HbDetailBean {


    /**
     * blbl_id : 唯一ID
     * uid : 用户id
     * hb_id : 红包id
     * money : 领取的金额
     * is_best : 手气状态 1：手气最佳 0：加载
     * create_time : 创建时间
     */


    private Integer uid;
    private String hb_id;
    /**
     * Nullable Double, so unboxing an unset amount into a double throws NullPointerException.
     */
    private Double money;
    /**
     * Integer rather than int, so an unset flag is null, not 0; compare it with equals or check
     * for null before unboxing.
     */
    private Integer is_best;
    private String create_time;
    /**
     * Declared after the documented fields, though the notes above list it first; field order has
     * no effect on the accessors.
     */
    private String blbl_id;
    private String user_name;
    private String user_img;

    public String getBlbl_id() {
        return blbl_id;
    }

    public void setBlbl_id(String blbl_id) {
        this.blbl_id = blbl_id;
    }

    /**
     * Returns an Integer, so comparing two ids with == compares references and can be false for
     * equal values outside the small boxed cache; use equals instead.
     */
    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getHb_id() {
        return hb_id;
    }

    public void setHb_id(String hb_id) {
        this.hb_id = hb_id;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getIs_best() {
        return is_best;
    }

    public void setIs_best(Integer is_best) {
        this.is_best = is_best;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
