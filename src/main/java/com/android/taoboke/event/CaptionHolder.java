/*
 * StringHolder whose constructor fills the inherited value with the given title.
 */
package com.android.taoboke.event;

public class CaptionHolder extends StringHolder {
    public CaptionHolder(String title) {
        value = title;
    }
}
