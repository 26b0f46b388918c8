/*
 * Holds one live-list item's image, text and video fields, plus a linked GoodsBean and an
 * isDetails flag that defaults to false.
 */
package com.android.taoboke.bean;

/**
 * 直播列表
 */
public class LiveBean {

    public String img;//图片
    public String description;//简介
    public String description_temp;//简介
    public String video_time;
    public String video_url;

    public GoodsBean goodsBean;
    public boolean isDetails;
}
