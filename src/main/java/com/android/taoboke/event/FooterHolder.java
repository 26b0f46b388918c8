/*
 * StringHolder subclass that stores the given title as its inherited value.
 */
package com.android.taoboke.event;

public class FooterHolder extends StringHolder {
    public FooterHolder(String title) {
        value = title;
    }
}
