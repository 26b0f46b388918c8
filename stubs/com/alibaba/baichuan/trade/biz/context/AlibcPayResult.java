/*
 * Stand-in for Alibaba Baichuan's payment result: the numbers of the orders paid.
 */
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcPayResult {

    public List<String> paySuccessOrders;
}
