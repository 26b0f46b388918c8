package com.android.taoboke.bean;

/**
 * An entry of the wallet's function list. Built-in entries carry a local icon resource and type
 * "0"; server entries carry an icon URL, a type ("1" video, "2" article, "3" outside activity,
 * "4" link) and the content that type needs.
 */
public class ExtendFunctionBean {

    /**
     * Local icon; 0 for server entries, which use icon instead.
     */
    private int resourceId;
    private String icon;
    private String type;
    private String title;
    private String sub_title;
    private String content;

    public ExtendFunctionBean() {
    }

    public ExtendFunctionBean(int resourceId, String type, String title, String content) {
        this.resourceId = resourceId;
        this.type = type;
        this.title = title;
        this.content = content;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getContent() {
        return content;
    }
}
