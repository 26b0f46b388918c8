/*
 * Stand-in for Alibaba Baichuan's trade result: what was done (cart or payment) and, for a
 * payment, its orders. The trade stand-in has no orders, so it never makes one.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public AlibcResultType resultType;
    public AlibcPayResult payResult;
}
