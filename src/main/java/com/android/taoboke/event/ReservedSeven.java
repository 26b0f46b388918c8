/*
 * Empty placeholder type; only the class itself can distinguish it.
 */
package com.android.taoboke.event;

public class ReservedSeven {
}
