/*
 * Empty marker type with no fields; its class alone identifies it.
 */
package com.android.taoboke.event;

public class IntegralJoinedEvent {
}
