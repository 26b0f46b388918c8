/*
 * Empty placeholder type with no fields and no methods of its own.
 */
package com.android.taoboke.event;

public class ReservedEight {
}
