package com.android.taoboke.bean;

/**
 * 便捷服务
 */
public class ShopIntegralBean {
}
