/*
 * Shared constants for an in-process broadcast channel: the action suffix added to the package
 * name, intent extra keys and integer codes.
 */
package com.bravafen.library.activity;

public class ActivityConstants {

    public static final int BUFFER_SIZE = 8192;

    // Key
    public static final String ACTION_SUFFIX = ".broadcast";

    public static final String INTENT_EXTRA_KEY = "intent";
    public static final String STATE_EXTRA_KEY = "state";

    public static final int CODE_FIRST = 0x9000;
    public static final int CODE_SECOND = 0x9001;

    /**
     * BroadcastUtils.sendDefaultBroadcast sends this code under INTENT_EXTRA_KEY.
     */
    public static final int DEFAULT_INTENT_CODE = 0x9002;

}
