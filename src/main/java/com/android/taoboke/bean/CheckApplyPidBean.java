package com.android.taoboke.bean;

/**
 * Result of the PID check: result 0 asks to apply, 1 allows, 2 refuses with message.
 */
public class CheckApplyPidBean {

    private Integer result;
    private String message;

    public Integer getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
