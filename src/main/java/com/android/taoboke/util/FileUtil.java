package com.android.taoboke.util;

import java.util.Locale;

/**
 * File names and byte counts as the screens show them.
 */
public class FileUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A byte count in the largest unit that keeps it at 1 or more: 512 gives "512B", 1536 gives
     * "1.50KB", 5242880 gives "5.00MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + UNITS[0];
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }

    /**
     * Bytes per second in the same units as formatSize, without the "/s" that callers add.
     */
    public static String formatSpeed(long speed) {
        return formatSize(speed);
    }

    /**
     * The text after the last dot of the file name, without the dot: "/a/b.photo.jpg" gives
     * "jpg". A name with no dot, a trailing dot or a null path gives "".
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }
}
