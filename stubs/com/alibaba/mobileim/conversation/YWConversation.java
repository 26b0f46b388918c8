/*
 * Stand-in for the OpenIM SDK's conversation type. The stand-in holds no conversations; the
 * type only lets the app's notification settings name it.
 */
package com.alibaba.mobileim.conversation;

public interface YWConversation {
}
