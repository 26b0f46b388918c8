/*
 * Holds a list of ProductBean by reference: the constructor and setter keep the caller's list
 * itself, so later changes to it show through.
 */
package com.android.taoboke.event;

import com.android.taoboke.bean.ProductBean;

import java.util.List;

public class ProductListHolder {
    private List<ProductBean> products;

    public ProductListHolder(List<ProductBean> list) {
        products = list;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductBean> products) {
        this.products = products;
    }
}
