package com.bravafen.library.utils;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null and for a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
