/*
 * Fixed sort states, each holding the parameter string that getType returns; no code changes it
 * after construction.
 */
package com.android.taoboke.enums;

/**
 * 排序状态枚举。
 */
public enum SortState {

    NONE(""),   // 无排序状态
    ASC("1"),   // 升序
    DESC("0");  // 降序

    private String type;   // 排序参数

    SortState(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
