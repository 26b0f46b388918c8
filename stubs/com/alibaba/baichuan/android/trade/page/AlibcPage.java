/*
 * Stand-in for Alibaba Baichuan's page by URL: the address of a trade page.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {

    private final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
