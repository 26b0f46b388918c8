/*
 * Empty marker type; instances hold nothing, and only the class matters.
 */
package com.android.taoboke.event;

public class ScAuthSuccessEvent {
}
