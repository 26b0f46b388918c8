/*
 * One shop's group in the cart; Serializable, so ProductBean must be serializable too or writing
 * this object out fails.
 */
package com.android.taoboke.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中的一个店铺及其商品
 */
public class ShopGoodsBean implements Serializable {

    private String shopName;//店铺名称
    private boolean tmall;//是否天猫店铺
    /**
     * Both lists start empty and have no setters, so callers add to the list object the getter
     * returns.
     */
    private List<String> taobaoIds = new ArrayList<>();//购物车中该店铺的淘宝商品ID
    private List<ProductBean> list = new ArrayList<>();//商品

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isTmall() {
        return tmall;
    }

    public void setTmall(boolean tmall) {
        this.tmall = tmall;
    }

    public List<String> getTaobaoIds() {
        return taobaoIds;
    }

    public List<ProductBean> getList() {
        return list;
    }
}
