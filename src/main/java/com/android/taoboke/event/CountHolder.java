/*
 * Mutable holder of one int count, set at construction and changeable through its setter.
 */
package com.android.taoboke.event;

public class CountHolder {
    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
