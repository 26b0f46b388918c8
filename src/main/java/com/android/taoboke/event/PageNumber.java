/*
 * Mutable holder of one page int; the constructor's count argument becomes the page.
 */
package com.android.taoboke.event;

public class PageNumber {
    private int page;

    public PageNumber(int count) {
        this.page = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
