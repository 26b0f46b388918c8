/*
 * Holder of one name string that has no setter after construction.
 */
package com.android.taoboke.event;

public class NameWrapper {
    private String name;

    public NameWrapper(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
