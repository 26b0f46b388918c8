/*
 * Generic page holder: page number, page size, total count and a payload field named list, of type
 * T.
 */
package com.android.taoboke.bean;

/**
 * 分页统一的json返回数据。
 */

public class PageData<T> {

    public int pageNo;
    public int pageSize;
    public int total_count;
    public T list;
}
