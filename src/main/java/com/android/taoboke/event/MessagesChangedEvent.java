/*
 * Empty marker type; it carries no payload, only its class.
 */
package com.android.taoboke.event;

public class MessagesChangedEvent {
}
