/*
 * Holds one recommended content item: its text, an action type with name and content, optional
 * activity and video links, and goods pricing and reward figures as nullable wrappers.
 */
package com.android.taoboke.bean;

public class ContentRecommendBean {

    public Integer id;
    public Integer type;
    public String title;
    public String content;
    public Integer action_type;
    public String action_name;
    public String action_content;
    public Integer activity_id;
    public String video_url;
    public String guid_content;
    public String goods_name;
    public String goods_img;
    public Double num;
    public Double reward;
    public Double goods_price;
    public Double price;
}
