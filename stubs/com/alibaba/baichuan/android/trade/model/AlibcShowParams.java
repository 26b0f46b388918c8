/*
 * Stand-in for Alibaba Baichuan's show parameters: how a trade page is opened. The stand-in
 * always loads pages as web pages.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private OpenType openType;
    private boolean needClose;

    public AlibcShowParams(OpenType openType, boolean needClose) {
        this.openType = openType;
        this.needClose = needClose;
    }
}
