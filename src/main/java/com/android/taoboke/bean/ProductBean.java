/*
 * Holds one product's details: ids, name, image and coupon link, the price before and after the
 * coupon, the coupon amount, reward, monthly sales, a Tmall flag, guide text, a video link and a
 * list index. It implements Serializable and exposes every field through a getter and setter pair.
 * Every numeric field except index is a wrapper type that stays null until it is set.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * 商品详情
 */
public class ProductBean implements Serializable {

    private String product_taobao_id;
    private String activity_type;
    //获取优惠券直接领取地址
    private String item_url;
    private String pic;//图片地址
    /**
     * price, price_after_coupons and price_coupons are independent fields; nothing here derives
     * one from the others, so each must be set separately, for example price 100.0, coupon 20.0
     * and after-coupon price 80.0.
     */
    private Double price;//商品价格
    private Double price_after_coupons;//券后价格
    private Double price_coupons;//优惠券价格
    private Double reward;//赚多少
    private Integer sales;//月销量
    private String blbl_id;//商品blblId
    private String product_name;//商品名称
    private Integer is_tmall;//1 天猫 0淘宝
    //解析出商品标题后增加
    private int index;


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getBlbl_id() {
        return blbl_id;
    }

    public void setBlbl_id(String blbl_id) {
        this.blbl_id = blbl_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    /**
     * Per the field note, 1 means Tmall and 0 means Taobao; null means unset, so check for null
     * before unboxing or compare with equals.
     */
    public Integer getIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(Integer is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPrice_after_coupons() {
        return price_after_coupons;
    }

    public void setPrice_after_coupons(Double price_after_coupons) {
        this.price_after_coupons = price_after_coupons;
    }

    public Double getPrice_coupons() {
        return price_coupons;
    }

    public void setPrice_coupons(Double price_coupons) {
        this.price_coupons = price_coupons;
    }

    /**
     * Declared in the middle of the class, but these are ordinary private fields and are
     * serialized like all the others.
     */
    private String guid_content;
    private String video_url;

    public String getGuid_content() {
        return guid_content;
    }

    public void setGuid_content(String guid_content) {
        this.guid_content = guid_content;
    }

    public Integer getSales() {
        return sales;
    }

    public void setSales(Integer sales) {
        this.sales = sales;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public Double getReward() {
        return reward;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    public String getProduct_taobao_id() {
        return product_taobao_id;
    }

    public void setProduct_taobao_id(String product_taobao_id) {
        this.product_taobao_id = product_taobao_id;
    }
}
