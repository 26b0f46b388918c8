/*
 * Holder of one title string that has no setter.
 */
package com.android.taoboke.event;

public class TitleWrapper {
    private String title;


    public TitleWrapper(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
