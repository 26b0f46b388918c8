/*
 * Stand-in for Alibaba Baichuan's page opening modes: the one the app uses.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
