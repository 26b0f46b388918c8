/*
 * StringHolder subclass whose constructor stores the given title as value.
 */
package com.android.taoboke.event;

public class SubtitleHolder extends StringHolder {
    public SubtitleHolder(String title) {
        value = title;
    }
}
