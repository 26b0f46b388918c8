package com.android.taoboke.event;

/**
 * Posted by a CountDownView whose countdown has reached its start time; the foreshow lists reload
 * on it.
 */
public class CountDownEndEvent {
}
