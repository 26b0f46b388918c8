package com.android.taoboke.bean;

/**
 * 即将上新
 */
public class ForeshowBean {
}
