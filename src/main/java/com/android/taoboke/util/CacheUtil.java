/*
 * Clears and measures app storage directories. Each clear method resolves one directory and hands
 * it to clearDirectory, and clearAppData runs all of them in a fixed order, then clears any extra
 * paths. getFolderSize sums file lengths recursively, formatFileSize turns a byte count into a
 * readable unit string, and getFormattedSize chains the two. deleteFile removes a tree
 * depth-first, children before their parent.
 */
package com.android.taoboke.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    public static void clearInternalCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        // Builds the path from the fixed /data/data/<package> layout rather than asking the
        // Context for it; shared_prefs below uses the same layout.
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    public static void clearSharedPrefs(Context context) {
        clearDirectory(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    public static void deleteDatabase(Context context, String databaseName) {
        context.deleteDatabase(databaseName);
    }

    public static void clearFilesDir(Context context) {
        clearDirectory(context.getFilesDir());
    }

    public static void clearExternalCache(Context context) {
        // The external cache is only touched when storage is mounted; otherwise this call does
        // nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            clearDirectory(context.getExternalCacheDir());
        }
    }

    public static void clearPath(String path) {
        clearDirectory(new File(path));
    }

    public static void clearAppData(Context context, String... paths) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        // A null varargs array is allowed and just skips the extra paths; an empty call also
        // passes no extra paths.
        if (paths != null) {
            for (String path : paths) {
                clearPath(path);
            }
        }
    }

    /**
     * Deletes only the direct children of the directory, each with one File.delete call; the
     * directory itself is kept.
     */
    private static void clearDirectory(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                child.delete();
            }
        }
    }

    /**
     * Recurses into subdirectories and adds file lengths in bytes. Any exception is printed and
     * the sum gathered so far is returned, so a partial total can come back without an error.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * The recursive calls always pass true, so every file and emptied subdirectory below oldPath
     * is removed. isContainDirName only decides whether oldPath itself is deleted. A null or empty
     * path does nothing.
     */
    public static void deleteFile(String oldPath, boolean isContainDirName) {
        if (!TextUtils.isEmpty(oldPath)) {
            try {
                File file = new File(oldPath);
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (isContainDirName) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A directory is deleted only if it is empty after its children were
                        // processed.
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each branch divides by 1024 once more and rounds half-up to two decimals. For example, 1536
     * gives ss = 1.5 and "1.50KB". 1572864 gives ss = 1536, and 1536 / 1024 = 1.5, so the result
     * is "1.50MB". Under 1024 bytes, the raw double is printed, so 500 becomes "500.0B".
     */
    public static String formatFileSize(double fileS) {
        String fileSizeString;
        double ss = fileS / 1024;
        if (ss < 1) {
            fileSizeString = fileS + "B";
        } else {
            if (ss / 1024 < 1) {

                // Double.toString feeds BigDecimal the short decimal form of the double, and
                // toPlainString keeps the result out of exponent notation.
                fileSizeString = new BigDecimal(Double.toString(ss)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {

                if (ss / 1024 / 1024 < 1) {

                    fileSizeString = new BigDecimal(Double.toString(ss / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    if (ss / 1024 / 1024 / 1024 < 1) {
                        fileSizeString = new BigDecimal(Double.toString(ss / 1024 / 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        fileSizeString = new BigDecimal(ss / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }

                }
            }
        }

        return fileSizeString;
    }

    /**
     * Errors inside getFolderSize are caught there, so this normally returns a string even for
     * unreadable folders.
     */
    public static String getFormattedSize(File folder) throws Exception {
        return formatFileSize(getFolderSize(folder));
    }
}
