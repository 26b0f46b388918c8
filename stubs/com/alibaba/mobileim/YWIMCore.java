/*
 * Stand-in for the OpenIM SDK's IM core of one user: knows who is logged in to the kit.
 */
package com.alibaba.mobileim;

public class YWIMCore {

    private final String userId;

    YWIMCore(String userId) {
        this.userId = userId;
    }

    public String getLongLoginUserId() {
        return userId;
    }
}
