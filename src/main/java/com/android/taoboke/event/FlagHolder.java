/*
 * Mutable pair of a nullable Integer value and a boolean enabled flag.
 */
package com.android.taoboke.event;

public class FlagHolder {
    /**
     * Boxed, so it may be null, and unboxing a null into an int throws.
     */
    private Integer value;
    private boolean enabled;

    public FlagHolder(Integer value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }


    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
