package com.android.taoboke.bean;

/**
 * 现金直通车
 */
public class FavorableBean {

}
