/*
 * Empty placeholder type that holds no state and declares no members.
 */
package com.android.taoboke.event;

public class ReservedOne {
}
