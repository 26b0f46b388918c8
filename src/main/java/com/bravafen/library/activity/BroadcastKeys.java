/*
 * Action suffix and extra key matched by BaseFragment's receiver; they hold the same values as
 * ActivityConstants.
 */
package com.bravafen.library.activity;

public class BroadcastKeys {

    // Key
    public static final String ACTION_SUFFIX = ".broadcast";

    public static final String INTENT_EXTRA_KEY = "intent";
    
}
