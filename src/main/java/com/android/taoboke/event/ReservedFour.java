/*
 * Empty placeholder type; instances carry no data, only their class.
 */
package com.android.taoboke.event;

public class ReservedFour {
}
