/*
 * Holds one goods item, with the fields for activity goods (type 3) and for ordinary goods (type
 * 1) side by side in the same class. It nests another GoodsBean as activity and a list of
 * LiveBean, and each LiveBean in turn holds a GoodsBean reference.
 */
package com.android.taoboke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class GoodsBean implements Serializable {

    public String id;
    public String goods_img;
    //活动商品 3
    //非活动商品1
    public String type;
    /**
     * Primitive int, so an unassigned value reads as 0, the not-selected state.
     */
    public int activity_state;//1：选择的活动 0：未选择活动

    //type = 3
    public String activity_id;
    public int residue;
    public int total;
    public long time;
    public String state;
    public String guid_content;
    public String video_url;
    public String video_time;
    public String url;

    //非活动商品
    public String way;//领取替换方式 1积分兑换 2微信领取 3联系业务员
    public String integral;
    public Integer secrecy;//是否保密 1默认为0是；2否
    public String goods_name;
    public String num;
    public String price;
    public String start_time;
    public String goods_price;
    public String award;

    public GoodsBean activity;

    public List<LiveBean> list;
    public String goods_desc;
    public String goods_desc_temp;
}
