package com.android.taoboke.event;

/**
 * Asks the live tab to load the messages after its last one; SearchFragment passes it on to
 * LiveOnlineFragment.
 */
public class LiveLoadMoreEvent {
}
