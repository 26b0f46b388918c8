package com.android.taoboke.util;

/**
 * 通用常量类
 */
public class Constants {
    /** 默认获取条数 */
    public static final int DEFAULT_LIMIT = 100;
}
