/*
 * Holds one special activity: blbl_id, name, banner image, banner link type and content, activity
 * images and brand id. All fields are strings behind getter and setter pairs, and the class
 * implements Serializable.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * app 专场活动
 */
public class SpecailActivityBean implements Serializable {


    /**
     * blbl_id : 团购blbl id
     * name : 团购名称
     * banner_pic : 横幅图片地址
     * banner_link_type :
     横幅跳转类型
     1 团购 详情跳转
     2 跳转配置链接
     3 视频跳转
     4 关联文章
     5 原生的图文页面
     * activity_pics : 活动页图片
     * brand_id : 品牌ID
     * banner_link_content : 跳转内容
     */

    private String blbl_id;
    private String name;
    private String banner_pic;
    /**
     * A string holding one of the codes 1 to 5 from the notes above, so compare it as text; for
     * example, "3".equals(type) picks the video jump, and comparing it with the number 3 would not
     * match.
     */
    private String banner_link_type;
    private String activity_pics;
    private String brand_id;
    private String banner_link_content;

    public String getBlbl_id() {
        return blbl_id;
    }

    public void setBlbl_id(String blbl_id) {
        this.blbl_id = blbl_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public String getBanner_link_type() {
        return banner_link_type;
    }

    public void setBanner_link_type(String banner_link_type) {
        this.banner_link_type = banner_link_type;
    }

    public String getActivity_pics() {
        return activity_pics;
    }

    public void setActivity_pics(String activity_pics) {
        this.activity_pics = activity_pics;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Returns the jump target, whose meaning depends on banner_link_type; for type 2, for example,
     * it holds the configured link.
     */
    public String getBanner_link_content() {
        return banner_link_content;
    }

    public void setBanner_link_content(String banner_link_content) {
        this.banner_link_content = banner_link_content;
    }
}
