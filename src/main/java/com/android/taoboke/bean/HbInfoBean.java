/*
 * Plain holder for a red packet's detail with getter and setter pairs and no logic of its own;
 * boxed fields may be null, while primitive fields fall back to 0 when no value was set.
 */
package com.android.taoboke.bean;

/**
 * 红包信息, the "info" part of hb/detail. For type 2 money is the amount of one packet,
 * otherwise the whole amount. take_money is null when the user took nothing.
 */
public class HbInfoBean {

    /**
     * Primitive, so a missing value reads as 0, which is neither of the two listed types.
     */
    private int type;//1：拼手气 2：普通
    private String title;//红包标题
    private String publisher_name;//发布者昵称
    private String publisher_img;//发布者头像
    /**
     * For a type 2 packet the whole amount is money times num: 5.0 per packet and 4 packets make
     * 20.0. Boxed, so it can be null, and unboxing a null throws.
     */
    private Double money;//金额
    private int num;//红包个数
    /**
     * With num this gives what is left: 4 packets with 3 received leaves 1. Boxed, so check for
     * null first.
     */
    private Integer num_receive;//已领取个数
    private Double money_receive;//已领取金额
    private Double take_money;//当前用户领取的金额
    /**
     * Primitive like type, so a missing state reads as 0 rather than either listed value.
     */
    private int state;//1：领取中 2：已被抢光
    private String total_time;//抢光用时

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public String getPublisher_img() {
        return publisher_img;
    }

    public void setPublisher_img(String publisher_img) {
        this.publisher_img = publisher_img;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getNum_receive() {
        return num_receive;
    }

    public void setNum_receive(Integer num_receive) {
        this.num_receive = num_receive;
    }

    public Double getMoney_receive() {
        return money_receive;
    }

    public void setMoney_receive(Double money_receive) {
        this.money_receive = money_receive;
    }

    /**
     * Check for null before unboxing, since a user who took nothing gets null here.
     */
    public Double getTake_money() {
        return take_money;
    }

    public void setTake_money(Double take_money) {
        this.take_money = take_money;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }
}
