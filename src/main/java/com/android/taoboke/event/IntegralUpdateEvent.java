/*
 * Another empty marker type; its instances hold no state at all.
 */
package com.android.taoboke.event;

public class IntegralUpdateEvent {
}
