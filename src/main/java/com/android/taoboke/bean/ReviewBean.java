package com.android.taoboke.bean;

/**
 * 评论
 */
public class ReviewBean {
}
