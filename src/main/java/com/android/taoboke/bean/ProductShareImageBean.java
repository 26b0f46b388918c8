/*
 * Serializable pair of addresses for a product's share image, the full image and its thumbnail,
 * each with a getter and setter and no checks.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * 商品分享图片
 */
public class ProductShareImageBean implements Serializable {

    /**
     * url : 分享图片地址
     * small_url : 缩略图地址
     */

    private String url;
    private String small_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }
}
