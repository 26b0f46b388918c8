/*
 * Serializable value object for one home-page navigation entry, so it can be put whole into a
 * Bundle or Intent extra; four string fields with getter and setter pairs and no logic.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * 首页导航
 */
public class IndexNavigationBean implements Serializable {

    /**
     * name : 导航名称
     * icon : 图标地址
     * link_type : 跳转类型, see Utils.openNavigation
     * link_content : 跳转内容
     */

    private String name;
    private String icon;
    /**
     * Kept as a string code, so comparisons must be made against text values, not integers.
     */
    private String link_type;
    private String link_content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_content() {
        return link_content;
    }

    public void setLink_content(String link_content) {
        this.link_content = link_content;
    }
}
