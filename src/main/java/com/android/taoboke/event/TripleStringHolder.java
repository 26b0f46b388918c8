/*
 * Mutable holder of three independent strings, each passed to the constructor in order and
 * replaceable by its own setter.
 */
package com.android.taoboke.event;

public class TripleStringHolder {
    private String first;
    private String second;
    private String third;

    /**
     * The arguments map in order to first, second and third, and any of them may be null.
     */
    public TripleStringHolder(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String value) {
        this.first = value;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String value) {
        this.second = value;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String value) {
        this.third = value;
    }
}
