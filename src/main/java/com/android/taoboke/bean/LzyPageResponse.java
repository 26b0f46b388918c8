/*
 * Adds page number, page size and total count to LzyResponse's code, msg and data.
 */
package com.android.taoboke.bean;

/**
 * 分页统一的json返回。
 */

public class LzyPageResponse<T> extends LzyResponse<T> {

    public int page_no;
    public int page_size;
    public int total_count;
}
