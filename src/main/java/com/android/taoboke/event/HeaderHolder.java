/*
 * Same pattern: the constructor copies the title into StringHolder's value field.
 */
package com.android.taoboke.event;

public class HeaderHolder extends StringHolder {
    public HeaderHolder(String title) {
        value = title;
    }
}
