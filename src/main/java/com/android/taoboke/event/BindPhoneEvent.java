/*
 * Empty marker type; only its class carries meaning, with no data.
 */
package com.android.taoboke.event;

public class BindPhoneEvent {
}
