package com.android.taoboke.bean;

/**
 * Answer to a cash apply: the tip the server wants shown to the user.
 */
public class CashApplyBean {

    private String tip;

    public String getTip() {
        return tip;
    }
}
