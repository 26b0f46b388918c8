/*
 * Empty placeholder type, with nothing beyond the default constructor.
 */
package com.android.taoboke.event;

public class ReservedNine {
}
