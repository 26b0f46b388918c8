/*
 * Event with an optional int value; HudCallback posts it with the no-argument constructor, which
 * leaves value at 0.
 */
package com.android.taoboke.event;

public class RefreshEvent {

    public int value;

    public RefreshEvent(){
    }


    public RefreshEvent(int value) {
        this.value = value;
    }
}
