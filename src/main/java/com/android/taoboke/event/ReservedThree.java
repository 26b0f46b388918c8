/*
 * Empty placeholder type; its instances are interchangeable and hold nothing.
 */
package com.android.taoboke.event;

public class ReservedThree {
}
