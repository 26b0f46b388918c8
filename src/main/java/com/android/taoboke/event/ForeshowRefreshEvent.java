package com.android.taoboke.event;

/**
 * Posted when a foreshow list reloads from page 1; every CountDownView stops on it, since the
 * reloaded rows start their own countdowns.
 */
public class ForeshowRefreshEvent {
}
