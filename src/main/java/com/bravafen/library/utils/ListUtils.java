package com.bravafen.library.utils;

import java.util.List;

/**
 * List checks.
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * True for null and for a list without elements.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
