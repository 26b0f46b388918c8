/*
 * Bare record with one public mutable text field, null until assigned.
 */
package com.android.taoboke.event;

public class ItemRecord {
    public String text;
}
