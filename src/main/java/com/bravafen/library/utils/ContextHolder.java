package com.bravafen.library.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private Context context;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context of the given context, never an activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
