/*
 * Stand-in for the OpenIM SDK's listener of the total unread chat count.
 */
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {

    void onUnreadChange();
}
