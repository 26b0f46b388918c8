/*
 * Holds one product category as a blbl_id, a name and an optional cms_id, and implements
 * Serializable. A getter and setter pair exposes each field; the blbl_id accessors are named
 * getBlblId and setBlblId, while the cms_id accessors keep the underscore.
 */
package com.android.taoboke.bean;

import java.io.Serializable;

/**
 * 商品分类
 */

public class CategoryBean implements Serializable {
    /**
     * "blbl_id": "商品blbl",
     * "name": "名称"
     */

    private String blbl_id;
    private String name;
    private String cms_id;

    /**
     * Leaves cms_id null; use the three-argument constructor when a cms_id is known.
     */
    public CategoryBean(String blbl_id, String name) {
        this.blbl_id = blbl_id;
        this.name = name;
    }

    public CategoryBean(String blbl_id, String name, String cms_id) {
        this.blbl_id = blbl_id;
        this.cms_id = cms_id;
        this.name = name;
    }

    public String getBlblId() {
        return blbl_id;
    }

    public void setBlblId(String blbl_id) {
        this.blbl_id = blbl_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCms_id() {
        return cms_id;
    }

    public void setCms_id(String cms_id) {
        this.cms_id = cms_id;
    }
}
