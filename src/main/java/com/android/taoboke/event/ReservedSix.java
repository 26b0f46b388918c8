/*
 * Empty placeholder type with no fields, methods or explicit constructors.
 */
package com.android.taoboke.event;

public class ReservedSix {
}
