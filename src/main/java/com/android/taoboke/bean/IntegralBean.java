package com.android.taoboke.bean;

/**
 * 积分
 */
public class IntegralBean {
}
