/*
 * Wraps a payload of any type T with an integer code and a message string.
 */
package com.android.taoboke.bean;

/**
 * 统一的json返回。
 */

public class LzyResponse<T> {
    public int code;
    public String msg;

    public T data;
}
