package com.android.taoboke.bean;

/**
 * 客服中心
 */
public class ServiceBean {

    /**
     * content 内容
     * isService 是否为客服回复 true 客 false 粉
     */

    public String content;
    /**
     * true marks a service reply and false a fan message; an absent value defaults to false.
     */
    public boolean isService;
}
