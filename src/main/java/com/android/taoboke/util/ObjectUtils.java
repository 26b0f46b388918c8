/*
 * Null-safe equality: two nulls match, null never matches non-null, otherwise object1's equals
 * decides.
 */
package com.android.taoboke.util;

/**
 * Simple class to compare objects
 */
public class ObjectUtils {
    private static final String TAG = "Objects";

    public static boolean equal(Object object1, Object object2) {
        if (object1 == null) {
            return object2 == null;
        } else {
            return object1.equals(object2);
        }
    }
}
