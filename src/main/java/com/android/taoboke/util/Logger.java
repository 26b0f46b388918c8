package com.android.taoboke.util;

import android.util.Log;

import java.lang.reflect.Array;

/**
 * Static facade over android.util.Log. The level and tag are global, so every caller shares them.
 */
public final class Logger {
    /**
     * Priority constant for the println method; use Logger.verbose.
     */
    public static final int VERBOSE = 2;

    /**
     * Priority constant for the println method; use Logger.debug.
     */
    public static final int DEBUG = 3;

    /**
     * Priority constant for the println method; use Logger.info.
     */
    public static final int INFO = 4;

    /**
     * Priority constant for the println method; use Logger.warn.
     */
    public static final int WARN = 5;

    /**
     * Priority constant for the println method; use Logger.error.
     */
    public static final int ERROR = 6;

    /**
     * Priority constant for the println method.
     */
    public static final int ASSERT = 7;

    private static final String loggerClassName = Logger.class.getName();

    /**
     * Messages with a priority below this are dropped. VERBOSE (2) passes everything, and ASSERT
     * (7) passes nothing these methods send, because the highest they use is ERROR (6).
     */
    private static int level = Logger.VERBOSE;
    private static String tag = "Logger";

    /**
     * 设置Log的日志级别({@link #VERBOSE}, {@link #DEBUG}, {@link #INFO},
     * {@link #WARN}, {@link #ERROR} or {@link #ASSERT})
     * 当设置成{@link #VERBOSE}时，Log输入全部日志信息，
     * 当设置成{@link #ASSERT}时，Log不输入任何日志信息。
     * <p/>
     * 默认输入全部日志信息
     *
     * @param level 输入日志级别
     */
    public static void setLevel(int level) {
        Logger.level = level;
    }

    /**
     * 设置Log的输入的标记
     * <p/>
     * 默认为{@link Logger}
     *
     * @param tag 标记名称，默认为Logger
     */
    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    /**
     * Send a {@link #VERBOSE} log message.
     *
     * @param message The message you would like logged.
     */
    public static <T> void verbose(T message) {
        log(VERBOSE, message);
    }

    /**
     * Send a {@link #DEBUG} log message.
     *
     * @param message The message you would like logged.
     */
    public static <T> void debug(T message) {
        log(DEBUG, message);
    }

    /**
     * Send an {@link #INFO} log message.
     *
     * @param message
     *            The message you would like logged.
     */
    public static <T> void info(T message) {
        log(INFO, message);
    }

    /**
     * Send a {@link #WARN} log message.
     *
     * @param message
     *            The message you would like logged.
     */
    public static <T> void warn(T message) {
        log(WARN, message);
    }

    /**
     * Send an {@link #ERROR} log message.
     *
     * @param message
     *            The message you would like logged.
     */
    public static <T> void error(T message) {
        log(ERROR, message);
    }

    /**
     * Send a {@link #VERBOSE} log message.
     *
     * @param messages
     *            The message you would like logged.
     */
    public static void verbose(Object... messages) {
        log(VERBOSE, messages);
    }

    /**
     * Send a {@link #DEBUG} log message.
     *
     * @param messages
     *            The message you would like logged.
     */
    public static void debug(Object... messages) {
        log(DEBUG, messages);
    }

    /**
     * Send an {@link #INFO} log message.
     *
     * @param messages
     *            The message you would like logged.
     */
    public static void info(Object... messages) {
        log(INFO, messages);
    }

    /**
     * Send a {@link #WARN} log message.
     *
     * @param messages
     *            The message you would like logged.
     */
    public static void warn(Object... messages) {
        log(WARN, messages);
    }

    /**
     * Send an {@link #ERROR} log message.
     *
     * @param messages
     *            The message you would like logged.
     */
    public static void error(Object... messages) {
        log(ERROR, messages);
    }

    /**
     * Both the generic and the varargs overloads end here. A lone argument from a generic overload
     * arrives wrapped as a one-element array.
     */
    private static void log(int priority, Object... message) {
        if (!isLoggable(priority)) {
            return;
        }

        // This is reached only when a null array is passed explicitly. A single null from a
        // generic overload arrives as [null] and is skipped in the loop below.
        if (null == message) {
            return;
        }

        // Every line written by this class starts with this prefix.
        StringBuilder sb = new StringBuilder("XYH ");

        // Prefix the message with the first caller outside this class.
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        // Frames before the first Logger frame (thread and VM internals) are skipped. The first
        // frame after the Logger frames is the caller, e.g. "[com.x.Foo::onCreate(42)]". Routing
        // calls through another helper class would report that helper instead.
        if (st != null) {
            boolean sign = false;
            StringBuilder text = null;
            for (StackTraceElement e : st) {
                if (loggerClassName.equals(e.getClassName())) {
                    sign = true;
                } else if (sign) {
                    text = new StringBuilder();
                    text.append('[').append(e.getClassName()).append(':')
                            .append(':').append(e.getMethodName()).append('(')
                            .append(e.getLineNumber()).append(')').append(']');
                    break;
                }
            }

            if (text != null) {
                sb.append(text);
            }
        }

        // Null elements are skipped. Each kept element is preceded by one space.
        for (Object obj : message) {
            if (obj == null) {
                continue;
            }

            sb.append(" ");
            if (obj instanceof Throwable) {
                // A Throwable expands into its full stack trace text.
                sb.append(android.util.Log.getStackTraceString((Throwable) obj));
            } else if (obj.getClass().isArray()) {
                // Arrays, including primitive ones, are read reflectively. For example, int[]{1,2}
                // gives "[1,2]".
                int len = Array.getLength(obj);
                sb.append('[');
                for (int i = 0; i < len; i++) {
                    sb.append(Array.get(obj, i)).append(',');
                }
                // The trailing comma is removed only if an element was written, so an empty array
                // gives "[]".
                if (len > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append(']');
            } else {
                sb.append(obj);
            }
        }
        android.util.Log.println(priority, tag, sb.toString());
    }

    /**
     * Checks whether a message of the specified priority passes the
     * current level.
     *
     * @param priority
     *            The priority of the message.
     * @return true if the log is loggable; false otherwise.
     */
    private static boolean isLoggable(int priority) {
        // The check is inclusive: with the level at WARN, WARN and ERROR pass.
        return priority >= level;
    }
}
