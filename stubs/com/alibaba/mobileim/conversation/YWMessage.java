/*
 * Stand-in for the OpenIM SDK's message type. The stand-in receives no messages; the type only
 * lets the app's notification settings name it.
 */
package com.alibaba.mobileim.conversation;

public interface YWMessage {
}
