/*
 * Mutable pair of an int count and a String label, each set at construction and replaceable by its
 * own setter.
 */
package com.android.taoboke.event;

public class IntStringPair {
    private int count;
    private String label;

    public IntStringPair(int count, String label) {
        this.count = count;
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
