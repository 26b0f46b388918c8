/*
 * Holder of one text string, set only in the constructor.
 */
package com.android.taoboke.event;

public class TextWrapper {
    private String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
