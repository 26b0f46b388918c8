/*
 * Stand-in for Alibaba Baichuan's trade result kinds.
 */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
