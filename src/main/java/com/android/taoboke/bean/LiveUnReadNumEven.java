package com.android.taoboke.bean;

/**
 * Unread live messages: num new messages arrived, or Integer.MIN_VALUE when the live tab is shown
 * and everything counts as read.
 */
public class LiveUnReadNumEven {
    private int num;

    public LiveUnReadNumEven(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
