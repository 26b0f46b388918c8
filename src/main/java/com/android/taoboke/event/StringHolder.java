/*
 * Base holder of one mutable string, null until a subclass constructor or setValue assigns it.
 */
package com.android.taoboke.event;

public class StringHolder {
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(final String object) {
        value = object;
    }
}
