/*
 * Serializable detail of a special activity: the carousel, the HTML introduction and the product
 * filter (type, category, keyword, commission floor), all kept as strings with getter and setter
 * pairs.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * 专场活动详情
 */
public class SpecailActivityDetailBean implements Serializable {

    /**
     * pics : 轮播图片地址, 以";"分隔
     * introduce : 活动介绍(html)
     * activity_type : 活动类型
     * cid : 商品分类
     * keyword : 关键字
     * commission_rate_limit : 佣金比例下限
     */

    private String pics;
    private String introduce;
    private String activity_type;
    private String cid;
    private String keyword;
    /**
     * Kept as text, so it must be parsed before any numeric comparison.
     */
    private String commission_rate_limit;

    /**
     * Returns the raw joined string; splitting "a;b" on ";" gives the two addresses a and b, and a
     * null value needs a check before splitting.
     */
    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCommission_rate_limit() {
        return commission_rate_limit;
    }

    public void setCommission_rate_limit(String commission_rate_limit) {
        this.commission_rate_limit = commission_rate_limit;
    }
}
