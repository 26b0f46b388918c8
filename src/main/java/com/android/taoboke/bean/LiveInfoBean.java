package com.android.taoboke.bean;

/**
 * 直播消息: one row of the live room list (activity/live), or a message pushed through the socket.
 * type 0/1 goods message, 2 text message, 3 red packet. code is set only on pushed messages: 0 adds
 * the row, 1 withdraws every row with the same blbl_id.
 */
public class LiveInfoBean {

    private String blbl_id;//唯一ID
    private Integer code;//推送动作 0：新增 1：撤回
    private Integer type;//0、1：商品 2：文字 3：红包
    private String publisher_name;//发布者昵称
    private String publisher_img;//发布者头像
    private String publisher_color;//昵称颜色
    private String send_time;//发送时间
    private String text;//文字消息（html）
    private String hb_id;//红包ID
    private String hb_title;//红包标题
    private Integer activity_id;//活动ID
    private Integer activity_state;//0：未开始 1：进行中 2：已结束
    private String goods_name;
    private String goods_img;
    private Double goods_price;//原价
    private Double price;//券后价
    private Double price_coupons;//优惠券金额
    private Double reward;//返利
    private String guid_content;//导购文案
    private String video_url;
    private String url;

    public String getBlbl_id() {
        return blbl_id;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getType() {
        return type;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public String getPublisher_img() {
        return publisher_img;
    }

    public String getPublisher_color() {
        return publisher_color;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getText() {
        return text;
    }

    public String getHb_id() {
        return hb_id;
    }

    public String getHb_title() {
        return hb_title;
    }

    public Integer getActivity_id() {
        return activity_id;
    }

    public Integer getActivity_state() {
        return activity_state;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public Double getGoods_price() {
        return goods_price;
    }

    public Double getPrice() {
        return price;
    }

    public Double getPrice_coupons() {
        return price_coupons;
    }

    public Double getReward() {
        return reward;
    }

    public String getGuid_content() {
        return guid_content;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getUrl() {
        return url;
    }
}
