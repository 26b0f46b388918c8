/*
 * Mutable boolean holder; its only constructor always replaces the false field default with its
 * argument.
 */
package com.android.taoboke.event;

public class ToggleHolder {
    private boolean enabled = false;

    public ToggleHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
