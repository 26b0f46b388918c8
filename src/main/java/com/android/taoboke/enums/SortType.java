package com.android.taoboke.enums;

/**
 * 排序类型枚举: the orderType sent with a product list request.
 */
public enum SortType {

    SALE("1"),        // 销量
    POPULARITY("2"),  // 人气
    NEWEST("3"),      // 最新
    PRICE("4");       // 价格

    private String type;   // 排序参数

    SortType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
